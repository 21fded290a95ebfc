/*
 * Supplies CheckLinkageRequest.ResultTransformer objects with no dependencies. create() always
 * returns the single shared factory, and get() makes a new transformer each time.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class EmptyRequestFactory implements Factory<CheckLinkageRequest.ResultTransformer> {
  @Override
  public CheckLinkageRequest.ResultTransformer get() {
    return newInstance();
  }

  public static EmptyRequestFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CheckLinkageRequest.ResultTransformer newInstance() {
    return new CheckLinkageRequest.ResultTransformer();
  }

  /**
   * The JVM runs this class's initializer once, the first time create() touches INSTANCE.
   */
  private static final class SingletonHolder {
    private static final EmptyRequestFactory INSTANCE = new EmptyRequestFactory();
  }
}
