/*
 * Supplies an ExperimentsRequest.ResponseTransformer, which is built with no arguments. The
 * factory has no fields, so the single instance from getInstance() serves every caller.
 */
package com.yandex.passport.internal.network.backend.requests;

import dagger.internal.Factory;

public final class PlainRequestFactory implements Factory<ExperimentsRequest.ResponseTransformer> {
  public static PlainRequestFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ExperimentsRequest.ResponseTransformer newInstance() {
    return new ExperimentsRequest.ResponseTransformer();
  }

  @Override
  public ExperimentsRequest.ResponseTransformer get() {
    final ExperimentsRequest.ResponseTransformer provided = newInstance();
    return provided;
  }

  /**
   * JVM class initialization creates INSTANCE once, on the first getInstance() call.
   */
  private static final class InstanceHolder {
    private static final PlainRequestFactory INSTANCE = new PlainRequestFactory();
  }
}
