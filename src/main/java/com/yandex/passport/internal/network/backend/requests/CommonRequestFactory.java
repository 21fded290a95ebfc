package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.TimeSource;
import gc.e_2;
import id.a_2;

/**
 * Supplies RegisterPhonishRequest.ResponseTransformer, built around a TimeSource.
 */
public final class CommonRequestFactory implements e_2<RegisterPhonishRequest.ResponseTransformer> {
  private final a_2<TimeSource> commonProvider;

  public CommonRequestFactory(a_2<TimeSource> commonProvider) {

    this.commonProvider = commonProvider;
  }

  public static CommonRequestFactory create(a_2<TimeSource> commonProvider) {
    return new CommonRequestFactory(commonProvider);
  }

  public static RegisterPhonishRequest.ResponseTransformer newInstance(TimeSource common) {
    return new RegisterPhonishRequest.ResponseTransformer(common);
  }

  /**
   * The TimeSource provider is read on each call, and each call yields a new transformer.
   */
  @Override
  public RegisterPhonishRequest.ResponseTransformer get() {
    return newInstance(commonProvider.get());
  }
}
