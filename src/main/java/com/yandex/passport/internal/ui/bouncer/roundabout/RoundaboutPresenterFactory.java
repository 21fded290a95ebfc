package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import gc.e_2;
import id.a_2;

/**
 * Produces an ImageViewBinder from the activity alone. RoundaboutStateFactory consumes it through
 * presenterProvider.
 */
public final class RoundaboutPresenterFactory implements e_2<ImageViewBinder> {
  private final a_2<Activity> activityProvider;

  public RoundaboutPresenterFactory(a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutPresenterFactory create(a_2<Activity> activityProvider) {
    return new RoundaboutPresenterFactory(activityProvider);
  }

  public static ImageViewBinder newInstance(Activity activity) {
    return new ImageViewBinder(activity);
  }

  @Override
  public ImageViewBinder get() {
    return newInstance(activityProvider.get());
  }
}
