package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.internal.flags.CompositeFlagResolver;

import gc.e_2;
import id.a_2;

/**
 * Builds RoundaboutView from the activity, a slab adapter and the flag resolver.
 * RoundaboutItemsFactory passes the same CompositeFlagResolver type into the adapter as well.
 */
public final class RoundaboutFlagsFactory implements e_2<RoundaboutView> {
  private final a_2<Activity> activityProvider;

  private final a_2<RoundaboutSlabAdapter> machineProvider;

  private final a_2<CompositeFlagResolver> flagsProvider;

  public RoundaboutFlagsFactory(a_2<Activity> activityProvider,
      a_2<RoundaboutSlabAdapter> machineProvider, a_2<CompositeFlagResolver> flagsProvider) {
    this.activityProvider = activityProvider;
    this.machineProvider = machineProvider;
    this.flagsProvider = flagsProvider;
  }

  public static RoundaboutFlagsFactory create(a_2<Activity> activityProvider,
      a_2<RoundaboutSlabAdapter> machineProvider, a_2<CompositeFlagResolver> flagsProvider) {
    return new RoundaboutFlagsFactory(activityProvider, machineProvider, flagsProvider);
  }

  public static RoundaboutView newInstance(Activity activity,
      RoundaboutSlabAdapter roundaboutSlabAdapter, CompositeFlagResolver compositeFlagResolver) {
    return new RoundaboutView(activity, roundaboutSlabAdapter, compositeFlagResolver);
  }

  @Override
  public RoundaboutView get() {
    // The adapter here and the one in RoundaboutAccountProcessing are separate objects unless the
    // supplied provider hands out a shared one.
    return newInstance(activityProvider.get(), machineProvider.get(), flagsProvider.get());
  }
}
