/*
 * Stateless Dagger factory for RedirectChecker; InstanceHolder holds the factory itself as a
 * lazily created singleton, but each get or provide call returns a new RedirectChecker.
 */
package com.yandex.passport.sloth.url;

import dagger.internal.Factory;

public final class UrlFactory implements Factory<RedirectChecker> {
  private static final class InstanceHolder {
    private static final UrlFactory INSTANCE = new UrlFactory();
  }

  public static UrlFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static RedirectChecker provide() {
    return new RedirectChecker();
  }

  @Override
  public RedirectChecker get() {
    return provide();
  }
}
