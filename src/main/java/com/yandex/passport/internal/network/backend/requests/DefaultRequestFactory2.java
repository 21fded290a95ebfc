/*
 * Supplies GetUserInfoRequest.EmptyRequest objects. With no dependencies, the factory holds no
 * state, and create() always returns one shared instance.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class DefaultRequestFactory2 implements Factory<GetUserInfoRequest.EmptyRequest> {
  @Override
  public GetUserInfoRequest.EmptyRequest get() {
    return newInstance();
  }

  public static DefaultRequestFactory2 create() {
    return SingletonHolder.INSTANCE;
  }

  public static GetUserInfoRequest.EmptyRequest newInstance() {
    return new GetUserInfoRequest.EmptyRequest();
  }

  /**
   * The JVM initializes this holder class once, on the first create() call, which makes the shared
   * factory lazy.
   */
  private static final class SingletonHolder {
    private static final DefaultRequestFactory2 INSTANCE = new DefaultRequestFactory2();
  }
}
