package com.yandex.passport.internal.flags.experiments;

import android.content.Context;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsUpdater.ExperimentsSettings} factory.
 */
public final class ExperimentsSettingsProvider implements
    gc.Factory<ExperimentsUpdater.ExperimentsSettings> {
  private final id.Provider<Context> context;

  /**
   * Names and types do not line up: dispatchers supplies CoroutineScopes, while
   * coroutineContextProvider supplies CoroutineDispatchers.
   */
  private final id.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> dispatchers;

  private final id.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> coroutineContextProvider;

  public ExperimentsSettingsProvider(id.Provider<Context> context,
      id.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> dispatchers,
      id.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> coroutineContextProvider) {
    this.context = context;
    this.dispatchers = dispatchers;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  public static ExperimentsSettingsProvider create(id.Provider<Context> context,
      id.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> dispatchers,
      id.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> coroutineContextProvider) {
    return new ExperimentsSettingsProvider(context, dispatchers, coroutineContextProvider);
  }

  public static ExperimentsUpdater.ExperimentsSettings newInstance(Context context,
      com.yandex.passport.common.coroutine.CoroutineScopes dispatchers,
      com.yandex.passport.common.coroutine.CoroutineDispatchers coroutineContextProvider) {
    // Arguments pass positionally as context, scopes, dispatchers. Keep this order matched to the
    // ExperimentsSettings constructor.
    return new ExperimentsUpdater.ExperimentsSettings(context, dispatchers, coroutineContextProvider);
  }

  @Override
  public ExperimentsUpdater.ExperimentsSettings get() {
    // A new ExperimentsSettings is built per call. The Context is requested at that time, not held
    // by this factory.
    return newInstance(context.get(), dispatchers.get(), coroutineContextProvider.get());
  }
}
