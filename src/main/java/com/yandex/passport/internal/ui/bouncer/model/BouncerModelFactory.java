/*
 * Provides StringHolder objects, which take no dependencies, through a single shared factory
 * instance.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import dagger.internal.Factory;

public final class BouncerModelFactory implements Factory<StringHolder> {
  public static BouncerModelFactory instance() {
    // The JVM initializes Holder only on first access, so the one factory instance is created
    // lazily when this is first called.
    return Holder.instance;
  }

  public static StringHolder newInstance() {
    return new StringHolder();
  }

  @Override
  public StringHolder get() {
    // Only the factory is shared; each call still creates a new StringHolder.
    return newInstance();
  }

  private static final class Holder {
    private static final BouncerModelFactory instance = new BouncerModelFactory();
  }
}
