/*
 * Creates BackgroundSlab objects: get() obtains an Activity from the stored provider and passes it
 * to the static newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadingViewModelFactory implements Factory<BackgroundSlab> {
  private final Provider<Activity> activityProvider;

  public LoadingViewModelFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static LoadingViewModelFactory create(Provider<Activity> activityProvider) {
    return new LoadingViewModelFactory(activityProvider);
  }

  public static BackgroundSlab newInstance(Activity activity) {
    return new BackgroundSlab(activity);
  }

  @Override
  public BackgroundSlab get() {
    // newInstance runs the constructor each time, so each get() yields a different BackgroundSlab.
    return newInstance(activityProvider.get());
  }
}
