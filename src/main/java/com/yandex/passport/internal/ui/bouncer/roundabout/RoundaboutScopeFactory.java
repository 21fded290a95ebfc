package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.report.reporters.BouncerReporter;

import gc.e_2;
import id.a_2;

/**
 * Builds RoundaboutAccountProcessing from the dispatchers, a slab adapter and the bouncer
 * reporter.
 */
public final class RoundaboutScopeFactory implements e_2<RoundaboutAccountProcessing> {
  private final a_2<CoroutineDispatchers> coroutineProvider;

  private final a_2<RoundaboutSlabAdapter> modelProvider;

  private final a_2<BouncerReporter> reporterProvider;

  public RoundaboutScopeFactory(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<RoundaboutSlabAdapter> modelProvider, a_2<BouncerReporter> reporterProvider) {
    this.coroutineProvider = coroutineProvider;
    this.modelProvider = modelProvider;
    this.reporterProvider = reporterProvider;
  }

  public static RoundaboutScopeFactory create(a_2<CoroutineDispatchers> coroutineProvider,
      a_2<RoundaboutSlabAdapter> modelProvider, a_2<BouncerReporter> reporterProvider) {
    return new RoundaboutScopeFactory(coroutineProvider, modelProvider, reporterProvider);
  }

  public static RoundaboutAccountProcessing newInstance(CoroutineDispatchers coroutineDispatchers,
      RoundaboutSlabAdapter roundaboutSlabAdapter, BouncerReporter bouncerReporter) {
    return new RoundaboutAccountProcessing(coroutineDispatchers, roundaboutSlabAdapter, bouncerReporter);
  }

  @Override
  public RoundaboutAccountProcessing get() {
    // The adapter is taken from modelProvider on every call, and RoundaboutItemsFactory.get()
    // returns a new adapter each time. Whether this instance shares an adapter with RoundaboutView
    // depends on the provider supplied, not on this class.
    return newInstance(coroutineProvider.get(), modelProvider.get(), reporterProvider.get());
  }
}
