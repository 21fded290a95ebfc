/*
 * Creates ErrorSlab objects from six injected providers. The constructor and create() only store
 * the providers and never call them. Nothing is resolved until get(), which calls each provider
 * once and passes the six results to newInstance in that method's parameter order. newInstance
 * then hands them to the ErrorSlab constructor, so every get() builds a new ErrorSlab.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.internal.clipboard.Clipboard;
import com.yandex.passport.internal.ui.OrientationLocker;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorFeatureFactory implements Factory<ErrorSlab> {
  private final Provider<ErrorSlabLayout> presenterProvider;

  /**
   * Supplies the BouncerWishSource, the second ErrorSlab argument.
   */
  private final Provider<BouncerWishSource> bouncerStateProvider;

  /**
   * Supplies the ApplicationDetailsProvider, which newInstance passes third to ErrorSlab.
   */
  private final Provider<ApplicationDetailsProvider> analyticsProvider;

  /**
   * Supplies the AnalyticalIdentifiersProvider, passed fourth to ErrorSlab.
   */
  private final Provider<AnalyticalIdentifiersProvider> reporterProvider;

  private final Provider<Clipboard> clipboardProvider;

  /**
   * Supplies the OrientationLocker, the last ErrorSlab argument.
   */
  private final Provider<OrientationLocker> uiProvider;

  public ErrorFeatureFactory(Provider<ErrorSlabLayout> presenterProvider,
      Provider<BouncerWishSource> bouncerStateProvider,
      Provider<ApplicationDetailsProvider> analyticsProvider,
      Provider<AnalyticalIdentifiersProvider> reporterProvider,
      Provider<Clipboard> clipboardProvider, Provider<OrientationLocker> uiProvider) {
    this.presenterProvider = presenterProvider;
    this.bouncerStateProvider = bouncerStateProvider;
    this.analyticsProvider = analyticsProvider;
    this.reporterProvider = reporterProvider;
    this.clipboardProvider = clipboardProvider;
    this.uiProvider = uiProvider;
  }

  public static ErrorFeatureFactory create(Provider<ErrorSlabLayout> presenterProvider,
      Provider<BouncerWishSource> bouncerStateProvider,
      Provider<ApplicationDetailsProvider> analyticsProvider,
      Provider<AnalyticalIdentifiersProvider> reporterProvider,
      Provider<Clipboard> clipboardProvider, Provider<OrientationLocker> uiProvider) {
    // Static alternative to the constructor; like it, this only keeps the providers and resolves
    // none of them.
    return new ErrorFeatureFactory(presenterProvider, bouncerStateProvider, analyticsProvider, reporterProvider, clipboardProvider, uiProvider);
  }

  public static ErrorSlab newInstance(ErrorSlabLayout presenter,
      BouncerWishSource wishSource, ApplicationDetailsProvider appDetailsProvider,
      AnalyticalIdentifiersProvider analyticalIdentifiersProvider, Clipboard clipboard,
      OrientationLocker orientationLocker) {
    return new ErrorSlab(presenter, wishSource, appDetailsProvider, analyticalIdentifiersProvider, clipboard, orientationLocker);
  }

  @Override
  public ErrorSlab get() {
    // Java evaluates these provider calls left to right, so if any provider throws, the exception
    // leaves get() before ErrorSlab is constructed and the later providers are not called.
    return newInstance(presenterProvider.get(), bouncerStateProvider.get(), analyticsProvider.get(), reporterProvider.get(), clipboardProvider.get(), uiProvider.get());
  }
}
