/*
 * Creates GetOtpCommandPerformer objects for Dagger from a LimitedTokenFetcher. get() pulls the
 * fetcher from the stored provider and newInstance() wraps it in a new performer.
 * PerformerRegistryFactory accepts this performer type through limitedPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.api.limited.LimitedTokenFetcher;

public final class LimitedPerformerFactory implements dagger.internal.Factory<GetOtpCommandPerformer> {
  private final javax.inject.Provider<LimitedTokenFetcher> limitedApiProvider;

  public LimitedPerformerFactory(javax.inject.Provider<LimitedTokenFetcher> limitedApiProvider) {
    this.limitedApiProvider = limitedApiProvider;
  }

  public static LimitedPerformerFactory create(javax.inject.Provider<LimitedTokenFetcher> limitedApiProvider) {
    return new LimitedPerformerFactory(limitedApiProvider);
  }

  /**
   * Static path for callers that already hold a fetcher and want to skip the provider.
   */
  public static GetOtpCommandPerformer newInstance(LimitedTokenFetcher limitedApi) {
    return new GetOtpCommandPerformer(limitedApi);
  }

  @Override
  public GetOtpCommandPerformer get() {
    return newInstance(limitedApiProvider.get());
  }
}
