/*
 * Provides BouncerReducer objects, which need no dependencies, through one lazily created shared
 * factory.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class StateFactory implements Factory<BouncerReducer> {
  public static StateFactory instance() {
    // The Holder class is initialized by the JVM on first access, creating the single factory
    // instance then.
    return Holder.instance;
  }

  public static BouncerReducer newInstance() {
    return new BouncerReducer();
  }

  @Override
  public BouncerReducer get() {
    // Each call returns a new BouncerReducer.
    return newInstance();
  }

  private static final class Holder {
    private static final StateFactory instance = new StateFactory();
  }
}
