/*
 * Supplies GetChildCodeByUidParentRequest.ResultTransformer objects with no dependencies. create()
 * always returns one shared, stateless factory, while get() builds a new transformer on each call.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class EmptyDataFactory implements Factory<GetChildCodeByUidParentRequest.ResultTransformer> {
  @Override
  public GetChildCodeByUidParentRequest.ResultTransformer get() {
    return newInstance();
  }

  public static EmptyDataFactory create() {
    return SingletonHolder.INSTANCE;
  }

  public static GetChildCodeByUidParentRequest.ResultTransformer newInstance() {
    return new GetChildCodeByUidParentRequest.ResultTransformer();
  }

  /**
   * Initialized by the JVM on first access to INSTANCE, so the factory is created lazily and only
   * once.
   */
  private static final class SingletonHolder {
    private static final EmptyDataFactory INSTANCE = new EmptyDataFactory();
  }
}
