/*
 * Supplies a MagicLinkStatusRequest.ResultTransformer, which is built with no arguments, so this
 * factory has no fields and is shared through getInstance().
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class SimpleRequestFactory implements Factory<MagicLinkStatusRequest.ResultTransformer> {
  public static SimpleRequestFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static MagicLinkStatusRequest.ResultTransformer newInstance() {
    return new MagicLinkStatusRequest.ResultTransformer();
  }

  @Override
  public MagicLinkStatusRequest.ResultTransformer get() {
    final MagicLinkStatusRequest.ResultTransformer provided = newInstance();
    return provided;
  }

  /**
   * The JVM initializes this holder once, on the first getInstance() call, which creates the
   * single INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SimpleRequestFactory INSTANCE = new SimpleRequestFactory();
  }
}
