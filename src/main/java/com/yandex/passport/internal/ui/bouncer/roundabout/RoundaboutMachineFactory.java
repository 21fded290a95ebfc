package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import gc.e_2;
import id.a_2;

/**
 * Produces a RoundaboutSlabView from the activity. BouncerRoundaboutFactory consumes it through
 * machineProvider.
 */
public final class RoundaboutMachineFactory implements e_2<RoundaboutSlabView> {
  private final a_2<Activity> activityProvider;

  public RoundaboutMachineFactory(a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutMachineFactory create(a_2<Activity> activityProvider) {
    return new RoundaboutMachineFactory(activityProvider);
  }

  public static RoundaboutSlabView newInstance(Activity activity) {
    return new RoundaboutSlabView(activity);
  }

  @Override
  public RoundaboutSlabView get() {
    return newInstance(activityProvider.get());
  }
}
