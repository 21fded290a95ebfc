/*
 * Builds RegisterPhonishRequest.ResponseTransformer objects from one TimeSource provider. get()
 * resolves the provider and passes the value to newInstance; code that already holds a TimeSource
 * can call newInstance itself.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.TimeSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommonRequestFactory implements Factory<RegisterPhonishRequest.ResponseTransformer> {
  private final Provider<TimeSource> commonProvider;

  public CommonRequestFactory(Provider<TimeSource> commonProvider) {

    this.commonProvider = commonProvider;
  }

  public static CommonRequestFactory create(Provider<TimeSource> commonProvider) {
    return new CommonRequestFactory(commonProvider);
  }

  public static RegisterPhonishRequest.ResponseTransformer newInstance(TimeSource common) {
    return new RegisterPhonishRequest.ResponseTransformer(common);
  }

  @Override
  public RegisterPhonishRequest.ResponseTransformer get() {
    // Nothing is cached, so each call asks the provider again and returns a new
    // ResponseTransformer.
    return newInstance(commonProvider.get());
  }
}
