/*
 * Stateless Dagger factory whose get() returns a new FeatureFlagResolver; getInstance returns one
 * shared factory, created lazily when the holder class is first touched.
 */
package com.yandex.passport.internal.flags;

public final class FlagsProvider implements dagger.internal.Factory<FeatureFlagResolver> {
  public static FlagsProvider getInstance() {
    return Holder.INSTANCE;
  }

  public static FeatureFlagResolver newInstance() {
    return new FeatureFlagResolver();
  }

  @Override
  public FeatureFlagResolver get() {
    return newInstance();
  }

  private static final class Holder {
    private static final FlagsProvider INSTANCE = new FlagsProvider();
  }
}
