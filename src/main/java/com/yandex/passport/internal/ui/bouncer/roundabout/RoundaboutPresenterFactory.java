/*
 * Creates an ImageViewBinder bound to the current Activity, one per get() call;
 * RoundaboutStateFactory takes this type as its last input.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutPresenterFactory implements Factory<ImageViewBinder> {
  private final Provider<Activity> activityProvider;

  public RoundaboutPresenterFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutPresenterFactory create(Provider<Activity> activityProvider) {
    return new RoundaboutPresenterFactory(activityProvider);
  }

  /**
   * Static constructor path for callers that already hold the Activity, bypassing the provider.
   */
  public static ImageViewBinder newInstance(Activity activity) {
    return new ImageViewBinder(activity);
  }

  @Override
  public ImageViewBinder get() {
    return newInstance(activityProvider.get());
  }
}
