/*
 * Supplies CheckLinkageRequest.ResponseTransformer objects with no dependencies. create() always
 * returns one shared, stateless factory, and get() builds a new transformer per call.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class SimpleRequestFactory2 implements Factory<CheckLinkageRequest.ResponseTransformer> {
  @Override
  public CheckLinkageRequest.ResponseTransformer get() {
    return newInstance();
  }

  public static SimpleRequestFactory2 create() {
    return SingletonHolder.INSTANCE;
  }

  public static CheckLinkageRequest.ResponseTransformer newInstance() {
    return new CheckLinkageRequest.ResponseTransformer();
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so INSTANCE is built lazily
   * and shared.
   */
  private static final class SingletonHolder {
    private static final SimpleRequestFactory2 INSTANCE = new SimpleRequestFactory2();
  }
}
