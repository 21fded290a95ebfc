/*
 * Supplies a GetCodeByCookieRequest.ResultTransformer, which is built with no arguments. The
 * factory therefore holds no state, and one shared instance from getInstance() serves every
 * caller.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class DefaultRequestFactory implements Factory<GetCodeByCookieRequest.ResultTransformer> {
  public DefaultRequestFactory() {
  }

  public static DefaultRequestFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static GetCodeByCookieRequest.ResultTransformer newInstance() {
    return new GetCodeByCookieRequest.ResultTransformer();
  }

  @Override
  public GetCodeByCookieRequest.ResultTransformer get() {
    final GetCodeByCookieRequest.ResultTransformer provided = newInstance();
    return provided;
  }

  /**
   * The JVM initializes this holder class on the first getInstance() call, which creates INSTANCE
   * exactly once.
   */
  private static final class InstanceHolder {
    private static final DefaultRequestFactory INSTANCE = new DefaultRequestFactory();
  }
}
