package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.api.limited.LimitedTokenFetcher;

/**
 * Builds GetOtpCommandPerformer around a LimitedTokenFetcher. The fetcher is requested from its
 * provider on every get(), and nothing is retained between calls.
 */
public final class LimitedPerformerFactory implements gc.e_2<GetOtpCommandPerformer> {
  private final id.a_2<LimitedTokenFetcher> limitedApiProvider;

  public LimitedPerformerFactory(id.a_2<LimitedTokenFetcher> limitedApiProvider) {
    this.limitedApiProvider = limitedApiProvider;
  }

  public static LimitedPerformerFactory create(id.a_2<LimitedTokenFetcher> limitedApiProvider) {
    return new LimitedPerformerFactory(limitedApiProvider);
  }

  public static GetOtpCommandPerformer newInstance(LimitedTokenFetcher limitedApi) {
    return new GetOtpCommandPerformer(limitedApi);
  }

  @Override
  public GetOtpCommandPerformer get() {
    return newInstance(limitedApiProvider.get());
  }
}
