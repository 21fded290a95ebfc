/*
 * Creates a RoundaboutSlabView from the current Activity; get() resolves the Activity provider and
 * newInstance calls the constructor, and RoundaboutSlab is the consumer of this type in the shown
 * graph.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutMachineFactory implements Factory<RoundaboutSlabView> {
  private final Provider<Activity> activityProvider;

  public RoundaboutMachineFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutMachineFactory create(Provider<Activity> activityProvider) {
    return new RoundaboutMachineFactory(activityProvider);
  }

  public static RoundaboutSlabView newInstance(Activity activity) {
    return new RoundaboutSlabView(activity);
  }

  @Override
  public RoundaboutSlabView get() {
    // No caching: each call constructs a new view.
    return newInstance(activityProvider.get());
  }
}
