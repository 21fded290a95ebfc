/*
 * Creates ErrorSlabLayout objects that combine an Activity with an ErrorSlabView and a
 * BouncerErrorView. Those two view types are what ErrorActivityFactory and ErrorFragmentFactory in
 * this package build from an Activity. get() resolves all three providers when called and
 * constructs a new layout on every call.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorPresenterFactory implements Factory<ErrorSlabLayout> {
  private final Provider<Activity> activityProvider;

  /**
   * Supplies the ErrorSlabView, passed second to ErrorSlabLayout.
   */
  private final Provider<ErrorSlabView> errorViewProvider;

  /**
   * Supplies the BouncerErrorView, passed last to ErrorSlabLayout.
   */
  private final Provider<BouncerErrorView> errorFragmentProvider;

  public ErrorPresenterFactory(Provider<Activity> activityProvider,
      Provider<ErrorSlabView> errorViewProvider, Provider<BouncerErrorView> errorFragmentProvider) {
    this.activityProvider = activityProvider;
    this.errorViewProvider = errorViewProvider;
    this.errorFragmentProvider = errorFragmentProvider;
  }

  public static ErrorPresenterFactory create(Provider<Activity> activityProvider,
      Provider<ErrorSlabView> errorViewProvider,
      Provider<BouncerErrorView> errorFragmentProvider) {
    return new ErrorPresenterFactory(activityProvider, errorViewProvider, errorFragmentProvider);
  }

  public static ErrorSlabLayout newInstance(Activity activity, ErrorSlabView errorView,
      BouncerErrorView errorFragment) {
    return new ErrorSlabLayout(activity, errorView, errorFragment);
  }

  @Override
  public ErrorSlabLayout get() {
    // Providers are called in argument order, Activity first; if one throws, no layout is built.
    return newInstance(activityProvider.get(), errorViewProvider.get(), errorFragmentProvider.get());
  }
}
