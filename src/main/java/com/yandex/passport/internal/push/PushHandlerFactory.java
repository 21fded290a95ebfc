/*
 * Supplies a new PushMessageParser on each get, with no dependencies, from a stateless factory
 * shared as one lazily created instance.
 */
package com.yandex.passport.internal.push;

import dagger.internal.Factory;

public final class PushHandlerFactory implements Factory<PushMessageParser> {
  @Override
  public PushMessageParser get() {
    return newInstance();
  }

  /**
   * INSTANCE is only created when getInstance first loads this holder class, and JVM class
   * initialization makes that one-time setup thread-safe.
   */
  private static final class InstanceHolder {
    private static final PushHandlerFactory INSTANCE = new PushHandlerFactory();
  }

  public static PushHandlerFactory getInstance() {
    return PushHandlerFactory.InstanceHolder.INSTANCE;
  }

  public static PushMessageParser newInstance() {
    return new PushMessageParser();
  }
}
