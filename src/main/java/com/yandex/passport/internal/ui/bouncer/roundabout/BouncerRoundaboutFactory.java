/*
 * Assembles a RoundaboutSlab, the widest object in the graph built by the factories in this
 * package, from eight injected providers. Four of its inputs are types produced by sibling
 * factories: RoundaboutInnerSlab by RoundaboutStateFactory, RoundaboutSlabView by
 * RoundaboutMachineFactory, RoundaboutBottomSheetView by RoundaboutViewFactory and
 * RoundaboutAccountProcessing by RoundaboutScopeFactory. The rest are the hosting BouncerActivity,
 * the BouncerWishSource and two reporters. get() resolves every provider and forwards the values,
 * in constructor order, through newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BouncerRoundaboutFactory implements Factory<RoundaboutSlab> {
  private final Provider<BouncerActivity> bouncerActivityProvider;

  private final Provider<RoundaboutInnerSlab> stateProvider;

  private final Provider<RoundaboutSlabView> machineProvider;

  private final Provider<RoundaboutBottomSheetView> routerProvider;

  private final Provider<RoundaboutAccountProcessing> presenterProvider;

  private final Provider<BouncerWishSource> bouncerProvider;

  private final Provider<BouncerReporter> reporterProvider;

  private final Provider<BadgesReporter> metricsProvider;

  /**
   * Only stores the providers; nothing is resolved until get(), so building the factory does not
   * require any dependency to be created yet.
   */
  public BouncerRoundaboutFactory(Provider<BouncerActivity> bouncerActivityProvider,
      Provider<RoundaboutInnerSlab> stateProvider, Provider<RoundaboutSlabView> machineProvider,
      Provider<RoundaboutBottomSheetView> routerProvider, Provider<RoundaboutAccountProcessing> presenterProvider,
      Provider<BouncerWishSource> bouncerProvider, Provider<BouncerReporter> reporterProvider,
      Provider<BadgesReporter> metricsProvider) {
    this.bouncerActivityProvider = bouncerActivityProvider;
    this.stateProvider = stateProvider;
    this.machineProvider = machineProvider;
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.bouncerProvider = bouncerProvider;
    this.reporterProvider = reporterProvider;
    this.metricsProvider = metricsProvider;
  }

  public static BouncerRoundaboutFactory create(Provider<BouncerActivity> bouncerActivityProvider,
      Provider<RoundaboutInnerSlab> stateProvider, Provider<RoundaboutSlabView> machineProvider,
      Provider<RoundaboutBottomSheetView> routerProvider, Provider<RoundaboutAccountProcessing> presenterProvider,
      Provider<BouncerWishSource> bouncerProvider, Provider<BouncerReporter> reporterProvider,
      Provider<BadgesReporter> metricsProvider) {
    return new BouncerRoundaboutFactory(bouncerActivityProvider, stateProvider, machineProvider, routerProvider, presenterProvider, bouncerProvider, reporterProvider, metricsProvider);
  }

  /**
   * Argument order must match the RoundaboutSlab constructor; each parameter has a distinct type,
   * so a mismatched order fails to compile rather than silently swapping values.
   */
  public static RoundaboutSlab newInstance(BouncerActivity bouncerActivity,
      RoundaboutInnerSlab roundaboutInnerSlab, RoundaboutSlabView roundaboutSlabView,
      RoundaboutBottomSheetView roundaboutBottomSheetView,
      RoundaboutAccountProcessing roundaboutAccountProcessing,
      BouncerWishSource bouncerWishSource, BouncerReporter bouncerReporter,
      BadgesReporter badgesReporter) {
    return new RoundaboutSlab(bouncerActivity, roundaboutInnerSlab, roundaboutSlabView, roundaboutBottomSheetView, roundaboutAccountProcessing, bouncerWishSource, bouncerReporter, badgesReporter);
  }

  @Override
  public RoundaboutSlab get() {
    // Each call resolves all eight providers left to right and constructs a fresh RoundaboutSlab;
    // whether the dependencies themselves are shared depends on how the providers are scoped.
    return newInstance(bouncerActivityProvider.get(), stateProvider.get(), machineProvider.get(), routerProvider.get(), presenterProvider.get(), bouncerProvider.get(), reporterProvider.get(), metricsProvider.get());
  }
}
