/*
 * Supplies new WebViewLayout objects to Dagger. newInstance builds each one from the Activity that
 * the injected provider returns when get() runs.
 */
package com.yandex.passport.internal.ui.common.web;

import android.app.Activity;

import javax.inject.Provider;

public final class WebActivityFactory implements dagger.internal.Factory<WebViewLayout> {
  private final Provider<Activity> activityProvider;

  public WebActivityFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static WebActivityFactory create(Provider<Activity> activityProvider) {
    return new WebActivityFactory(activityProvider);
  }

  public static WebViewLayout newInstance(Activity activity) {
    return new WebViewLayout(activity);
  }

  @Override
  public WebViewLayout get() {
    // WebFragmentFactory and WebViewPresenterFactory in this package both take providers of the
    // WebViewLayout type this produces.
    return newInstance(activityProvider.get());
  }
}
