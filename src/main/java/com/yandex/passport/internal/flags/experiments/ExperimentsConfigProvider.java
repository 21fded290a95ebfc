/*
 * Dagger factory that creates an ExperimentsOverrides from an Android Context, obtained through
 * its provider each time get() is called.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsOverrides} factory.
 */
public final class ExperimentsConfigProvider implements
    dagger.internal.Factory<ExperimentsOverrides> {
  private final javax.inject.Provider<Context> context;

  public ExperimentsConfigProvider(javax.inject.Provider<Context> context) {
    this.context = context;
  }

  public static ExperimentsConfigProvider create(javax.inject.Provider<Context> context) {
    return new ExperimentsConfigProvider(context);
  }

  /**
   * The Context is passed straight to the constructor, and the binding decides which Context
   * (application or other) that is.
   */
  public static ExperimentsOverrides newInstance(Context context) {
    return new ExperimentsOverrides(context);
  }

  @Override
  public ExperimentsOverrides get() {
    return newInstance(context.get());
  }
}
