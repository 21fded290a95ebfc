/*
 * Creates a RoundaboutBottomSheetView from the current Activity, one new object per get() call;
 * RoundaboutSlab takes it as an input.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutViewFactory implements Factory<RoundaboutBottomSheetView> {
  private final Provider<Activity> activityProvider;

  public RoundaboutViewFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutViewFactory create(Provider<Activity> activityProvider) {
    return new RoundaboutViewFactory(activityProvider);
  }

  /**
   * Static constructor path, used by get() after resolving the provider and by callers that
   * already hold an Activity.
   */
  public static RoundaboutBottomSheetView newInstance(Activity activity) {
    return new RoundaboutBottomSheetView(activity);
  }

  @Override
  public RoundaboutBottomSheetView get() {
    return newInstance(activityProvider.get());
  }
}
