/*
 * Creates RoundaboutAccountProcessing objects from CoroutineDispatchers, the RoundaboutSlabAdapter
 * built by RoundaboutItemsFactory and a BouncerReporter. get() resolves the three providers in
 * that order and hands them to newInstance; the result is one of the inputs RoundaboutSlab needs.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.BouncerReporter;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutScopeFactory implements Factory<RoundaboutAccountProcessing> {
  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<RoundaboutSlabAdapter> modelProvider;

  private final Provider<BouncerReporter> reporterProvider;

  public RoundaboutScopeFactory(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RoundaboutSlabAdapter> modelProvider, Provider<BouncerReporter> reporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.modelProvider = modelProvider;
    this.reporterProvider = reporterProvider;
  }

  public static RoundaboutScopeFactory create(Provider<CoroutineDispatchers> coroutineProvider,
      Provider<RoundaboutSlabAdapter> modelProvider, Provider<BouncerReporter> reporterProvider) {
    return new RoundaboutScopeFactory(coroutineProvider, modelProvider, reporterProvider);
  }

  /**
   * Constructor arguments are positional and of distinct types, so the order here must track the
   * RoundaboutAccountProcessing constructor or compilation fails.
   */
  public static RoundaboutAccountProcessing newInstance(CoroutineDispatchers coroutineDispatchers,
      RoundaboutSlabAdapter roundaboutSlabAdapter, BouncerReporter bouncerReporter) {
    return new RoundaboutAccountProcessing(coroutineDispatchers, roundaboutSlabAdapter, bouncerReporter);
  }

  @Override
  public RoundaboutAccountProcessing get() {
    // A fresh object is built per call; whether the adapter is shared with RoundaboutView depends
    // on how modelProvider is scoped.
    return newInstance(coroutineProvider.get(), modelProvider.get(), reporterProvider.get());
  }
}
