/*
 * Dagger factory for the ExperimentsSettings type nested in ExperimentsUpdater, built from an
 * Android Context, a CoroutineScopes and a CoroutineDispatchers. The three providers are kept
 * until get(), which resolves them in that order. newInstance then passes them to the nested
 * class's constructor. Each get() returns a new settings object.
 */
package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsUpdater.ExperimentsSettings} factory.
 */
public final class ExperimentsSettingsProvider implements
    dagger.internal.Factory<ExperimentsUpdater.ExperimentsSettings> {
  private final javax.inject.Provider<Context> context;

  /**
   * Typed as CoroutineScopes and passed as the second constructor argument.
   */
  private final javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> dispatchers;

  /**
   * Typed as CoroutineDispatchers and passed as the third constructor argument.
   */
  private final javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> coroutineContextProvider;

  public ExperimentsSettingsProvider(javax.inject.Provider<Context> context,
      javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> dispatchers,
      javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> coroutineContextProvider) {
    this.context = context;
    this.dispatchers = dispatchers;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  public static ExperimentsSettingsProvider create(javax.inject.Provider<Context> context,
      javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> dispatchers,
      javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> coroutineContextProvider) {
    return new ExperimentsSettingsProvider(context, dispatchers, coroutineContextProvider);
  }

  public static ExperimentsUpdater.ExperimentsSettings newInstance(Context context,
      com.yandex.passport.common.coroutine.CoroutineScopes dispatchers,
      com.yandex.passport.common.coroutine.CoroutineDispatchers coroutineContextProvider) {
    return new ExperimentsUpdater.ExperimentsSettings(context, dispatchers, coroutineContextProvider);
  }

  @Override
  public ExperimentsUpdater.ExperimentsSettings get() {
    // Context, scopes and dispatchers are fetched again on each call, and a new settings object
    // wraps whatever the providers return.
    return newInstance(context.get(), dispatchers.get(), coroutineContextProvider.get());
  }
}
