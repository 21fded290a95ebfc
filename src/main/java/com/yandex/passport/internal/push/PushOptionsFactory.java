/*
 * Builds a LastSubscriptionStore from a TimeSource and a CompositeFlagResolver. Both providers are
 * resolved on each get, and each call returns a new store. The field commonConfig is the one that
 * holds the TimeSource.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.flags.CompositeFlagResolver;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushOptionsFactory implements Factory<LastSubscriptionStore> {
  private final Provider<TimeSource> commonConfig;

  private final Provider<CompositeFlagResolver> flags;

  public PushOptionsFactory(Provider<TimeSource> commonConfig,
      Provider<CompositeFlagResolver> flags) {
    this.commonConfig = commonConfig;
    this.flags = flags;
  }

  public static PushOptionsFactory create(Provider<TimeSource> commonConfig,
      Provider<CompositeFlagResolver> flags) {
    return new PushOptionsFactory(commonConfig, flags);
  }

  public static LastSubscriptionStore newInstance(TimeSource commonConfig,
      CompositeFlagResolver flags) {
    return new LastSubscriptionStore(commonConfig, flags);
  }

  @Override
  public LastSubscriptionStore get() {
    return newInstance(commonConfig.get(), flags.get());
  }
}
