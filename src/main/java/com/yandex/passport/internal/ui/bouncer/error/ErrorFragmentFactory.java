/*
 * Creates BouncerErrorView objects: get() fetches an Activity from the stored provider and passes
 * it to the static newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorFragmentFactory implements Factory<BouncerErrorView> {
  private final Provider<Activity> activityProvider;

  public ErrorFragmentFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ErrorFragmentFactory create(Provider<Activity> activityProvider) {
    return new ErrorFragmentFactory(activityProvider);
  }

  public static BouncerErrorView newInstance(Activity activity) {
    return new BouncerErrorView(activity);
  }

  @Override
  public BouncerErrorView get() {
    // The constructor runs anew on each call, so each get() hands out a separate BouncerErrorView.
    return newInstance(activityProvider.get());
  }
}
