/*
 * Builds RoundaboutView objects from the Activity, a RoundaboutSlabAdapter and a
 * CompositeFlagResolver. The adapter is the type RoundaboutItemsFactory produces, and the view in
 * turn feeds RoundaboutStateFactory. get() resolves all three providers and passes them to
 * newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.internal.flags.CompositeFlagResolver;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutFlagsFactory implements Factory<RoundaboutView> {
  private final Provider<Activity> activityProvider;

  private final Provider<RoundaboutSlabAdapter> machineProvider;

  private final Provider<CompositeFlagResolver> flagsProvider;

  public RoundaboutFlagsFactory(Provider<Activity> activityProvider,
      Provider<RoundaboutSlabAdapter> machineProvider, Provider<CompositeFlagResolver> flagsProvider) {
    this.activityProvider = activityProvider;
    this.machineProvider = machineProvider;
    this.flagsProvider = flagsProvider;
  }

  public static RoundaboutFlagsFactory create(Provider<Activity> activityProvider,
      Provider<RoundaboutSlabAdapter> machineProvider, Provider<CompositeFlagResolver> flagsProvider) {
    return new RoundaboutFlagsFactory(activityProvider, machineProvider, flagsProvider);
  }

  public static RoundaboutView newInstance(Activity activity,
      RoundaboutSlabAdapter roundaboutSlabAdapter, CompositeFlagResolver compositeFlagResolver) {
    return new RoundaboutView(activity, roundaboutSlabAdapter, compositeFlagResolver);
  }

  @Override
  public RoundaboutView get() {
    // Providers are queried in parameter order, Activity first; an exception from any of them
    // propagates and no view is built.
    return newInstance(activityProvider.get(), machineProvider.get(), flagsProvider.get());
  }
}
