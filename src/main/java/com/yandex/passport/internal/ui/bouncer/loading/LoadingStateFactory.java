/*
 * Creates LoadingScreenUi objects: get() takes an Activity from the stored provider and passes it
 * to the static newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadingStateFactory implements Factory<LoadingScreenUi> {
  private final Provider<Activity> activityProvider;

  public LoadingStateFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static LoadingStateFactory create(Provider<Activity> activityProvider) {
    return new LoadingStateFactory(activityProvider);
  }

  public static LoadingScreenUi newInstance(Activity activity) {
    return new LoadingScreenUi(activity);
  }

  @Override
  public LoadingScreenUi get() {
    // newInstance calls the constructor each time, so every get() returns a separate
    // LoadingScreenUi.
    return newInstance(activityProvider.get());
  }
}
