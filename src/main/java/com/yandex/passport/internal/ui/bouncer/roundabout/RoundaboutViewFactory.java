package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import gc.e_2;
import id.a_2;

/**
 * Produces a RoundaboutBottomSheetView from the activity. BouncerRoundaboutFactory takes it
 * through routerProvider.
 */
public final class RoundaboutViewFactory implements e_2<RoundaboutBottomSheetView> {
  private final a_2<Activity> activityProvider;

  public RoundaboutViewFactory(a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutViewFactory create(a_2<Activity> activityProvider) {
    return new RoundaboutViewFactory(activityProvider);
  }

  public static RoundaboutBottomSheetView newInstance(Activity activity) {
    return new RoundaboutBottomSheetView(activity);
  }

  @Override
  public RoundaboutBottomSheetView get() {
    return newInstance(activityProvider.get());
  }
}
