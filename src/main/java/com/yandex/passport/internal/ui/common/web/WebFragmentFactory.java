/*
 * Builds WebViewSlab instances for Dagger from six dependencies: a WebViewLayout, the Activity, a
 * WebViewController2, an AnalyticsReporter, a UrlChecker and an OrientationLocker. The providers
 * are held until get(), which resolves them left to right and passes them by position to
 * newInstance. Three of these inputs are the types made by other factories in this package:
 * WebActivityFactory makes WebViewLayout, WebViewPresenterFactory makes WebViewController2 and
 * WebViewControllerFactory makes UrlChecker.
 */
package com.yandex.passport.internal.ui.common.web;

import android.app.Activity;

import javax.inject.Provider;

public final class WebFragmentFactory implements dagger.internal.Factory<WebViewSlab> {
  /**
   * presenterProvider supplies the WebViewLayout, the first argument. controllerProvider supplies
   * the UrlChecker and uiProvider the OrientationLocker.
   */
  private final Provider<WebViewLayout> presenterProvider;
  private final Provider<Activity> activityProvider;
  private final Provider<WebViewController2> helperProvider;
  private final Provider<com.yandex.passport.internal.analytics.AnalyticsReporter> analyticsProvider;
  private final Provider<UrlChecker> controllerProvider;
  private final Provider<com.yandex.passport.internal.ui.OrientationLocker> uiProvider;

  public WebFragmentFactory(Provider<WebViewLayout> presenterProvider,
      Provider<Activity> activityProvider, Provider<WebViewController2> helperProvider,
      Provider<com.yandex.passport.internal.analytics.AnalyticsReporter> analyticsProvider,
      Provider<UrlChecker> controllerProvider,
      Provider<com.yandex.passport.internal.ui.OrientationLocker> uiProvider) {
    this.presenterProvider = presenterProvider;
    this.activityProvider = activityProvider;
    this.helperProvider = helperProvider;
    this.analyticsProvider = analyticsProvider;
    this.controllerProvider = controllerProvider;
    this.uiProvider = uiProvider;
  }

  public static WebFragmentFactory create(Provider<WebViewLayout> presenterProvider,
      Provider<Activity> activityProvider, Provider<WebViewController2> helperProvider,
      Provider<com.yandex.passport.internal.analytics.AnalyticsReporter> analyticsProvider,
      Provider<UrlChecker> controllerProvider,
      Provider<com.yandex.passport.internal.ui.OrientationLocker> uiProvider) {
    return new WebFragmentFactory(presenterProvider, activityProvider, helperProvider, analyticsProvider, controllerProvider, uiProvider);
  }

  public static WebViewSlab newInstance(WebViewLayout presenter, Activity activity,
      WebViewController2 helper,
      com.yandex.passport.internal.analytics.AnalyticsReporter analytics,
      UrlChecker controller, com.yandex.passport.internal.ui.OrientationLocker ui) {
    // The order is layout, Activity, WebViewController2, analytics, UrlChecker, OrientationLocker,
    // which must match the WebViewSlab constructor.
    return new WebViewSlab(presenter, activity, helper, analytics, controller, ui);
  }

  @Override
  public WebViewSlab get() {
    return newInstance(presenterProvider.get(), activityProvider.get(), helperProvider.get(), analyticsProvider.get(), controllerProvider.get(), uiProvider.get());
  }
}
