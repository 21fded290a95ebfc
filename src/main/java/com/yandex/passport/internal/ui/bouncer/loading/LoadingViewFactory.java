/*
 * Creates BouncerLoadingView objects: get() takes an Activity from the stored provider and hands
 * it to newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.loading;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoadingViewFactory implements Factory<BouncerLoadingView> {
  private final Provider<Activity> activityProvider;

  public LoadingViewFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static LoadingViewFactory create(Provider<Activity> activityProvider) {
    return new LoadingViewFactory(activityProvider);
  }

  public static BouncerLoadingView newInstance(Activity activity) {
    return new BouncerLoadingView(activity);
  }

  @Override
  public BouncerLoadingView get() {
    // A new BouncerLoadingView is constructed on every call; none is cached in this factory.
    return newInstance(activityProvider.get());
  }
}
