package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.common.TimeSource;
import gc.e_2;
import id.a_2;

/**
 * Supplies GetUserInfoRequest.DataRequest, built around a TimeSource.
 */
public final class CommonDataRequestFactory implements e_2<GetUserInfoRequest.DataRequest> {
  private final a_2<TimeSource> commonProvider;

  public CommonDataRequestFactory(a_2<TimeSource> commonProvider) {

    this.commonProvider = commonProvider;
  }

  public static CommonDataRequestFactory create(a_2<TimeSource> commonProvider) {
    return new CommonDataRequestFactory(commonProvider);
  }

  public static GetUserInfoRequest.DataRequest newInstance(TimeSource common) {
    return new GetUserInfoRequest.DataRequest(common);
  }

  /**
   * The TimeSource provider is read on every call, and each call builds a new DataRequest.
   */
  @Override
  public GetUserInfoRequest.DataRequest get() {
    return newInstance(commonProvider.get());
  }
}
