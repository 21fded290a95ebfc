/*
 * Creates ErrorSlabView objects for the injection graph: get() asks the stored Activity provider
 * for an Activity and passes it to the static newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.error;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ErrorActivityFactory implements Factory<ErrorSlabView> {
  private final Provider<Activity> activityProvider;

  public ErrorActivityFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ErrorActivityFactory create(Provider<Activity> activityProvider) {
    return new ErrorActivityFactory(activityProvider);
  }

  public static ErrorSlabView newInstance(Activity activity) {
    return new ErrorSlabView(activity);
  }

  @Override
  public ErrorSlabView get() {
    // The constructor runs on every call, so each get() returns a fresh ErrorSlabView rather than
    // a shared one.
    return newInstance(activityProvider.get());
  }
}
