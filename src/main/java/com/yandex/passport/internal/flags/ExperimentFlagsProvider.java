/*
 * Stateless Dagger factory: get() returns a new NullFlagResolver built without arguments, and
 * getInstance hands out one shared factory, created lazily by the holder class.
 */
package com.yandex.passport.internal.flags;

public final class ExperimentFlagsProvider implements dagger.internal.Factory<NullFlagResolver> {
  public static ExperimentFlagsProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static NullFlagResolver newInstance() {
    return new NullFlagResolver();
  }

  @Override
  public NullFlagResolver get() {
    return newInstance();
  }

  private static final class Holder {
    private static final ExperimentFlagsProvider INSTANCE = new ExperimentFlagsProvider();
  }
}
