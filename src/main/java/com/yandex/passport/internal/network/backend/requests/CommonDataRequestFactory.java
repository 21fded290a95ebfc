/*
 * Builds GetUserInfoRequest.DataRequest objects from one TimeSource provider. get() resolves that
 * provider and hands the value to newInstance, which can also be called directly when a TimeSource
 * is already at hand.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.TimeSource;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommonDataRequestFactory implements Factory<GetUserInfoRequest.DataRequest> {
  private final Provider<TimeSource> commonProvider;

  public CommonDataRequestFactory(Provider<TimeSource> commonProvider) {

    this.commonProvider = commonProvider;
  }

  public static CommonDataRequestFactory create(Provider<TimeSource> commonProvider) {
    return new CommonDataRequestFactory(commonProvider);
  }

  public static GetUserInfoRequest.DataRequest newInstance(TimeSource common) {
    return new GetUserInfoRequest.DataRequest(common);
  }

  @Override
  public GetUserInfoRequest.DataRequest get() {
    // The TimeSource is fetched again on each call, so every new DataRequest gets what the
    // provider returns at that moment.
    return newInstance(commonProvider.get());
  }
}
