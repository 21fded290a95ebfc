/*
 * Creates FallbackSlab objects from a BouncerActivity, a BouncerWishSource and a BouncerReporter.
 * It asks for the concrete BouncerActivity type, whereas the other factories here that need an
 * activity take android.app.Activity. get() resolves the three providers when called and builds a
 * fresh FallbackSlab each time.
 */
package com.yandex.passport.internal.ui.bouncer.fallback;

import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FallbackFactory implements Factory<FallbackSlab> {
  private final Provider<BouncerActivity> activityProvider;

  private final Provider<BouncerWishSource> bouncerStateProvider;

  /**
   * This BouncerReporter is the type from the report.reporters package. It is different from the
   * model package's BouncerReporter that ReporterFactory builds and StoreFactory uses.
   */
  private final Provider<BouncerReporter> reporterProvider;

  public FallbackFactory(Provider<BouncerActivity> activityProvider,
      Provider<BouncerWishSource> bouncerStateProvider,
      Provider<BouncerReporter> reporterProvider) {
    this.activityProvider = activityProvider;
    this.bouncerStateProvider = bouncerStateProvider;
    this.reporterProvider = reporterProvider;
  }

  public static FallbackFactory create(Provider<BouncerActivity> activityProvider,
      Provider<BouncerWishSource> bouncerStateProvider,
      Provider<BouncerReporter> reporterProvider) {
    return new FallbackFactory(activityProvider, bouncerStateProvider, reporterProvider);
  }

  public static FallbackSlab newInstance(BouncerActivity activity,
      BouncerWishSource wishSource, BouncerReporter reporter) {
    return new FallbackSlab(activity, wishSource, reporter);
  }

  @Override
  public FallbackSlab get() {
    // The activity provider is called first and the reporter provider last, following
    // newInstance's parameter order.
    return newInstance(activityProvider.get(), bouncerStateProvider.get(), reporterProvider.get());
  }
}
