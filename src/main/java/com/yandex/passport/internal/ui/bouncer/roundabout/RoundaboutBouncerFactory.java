package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import gc.e_2;
import id.a_2;

/**
 * Produces a DeleteAccountDialog bound to the activity and a BouncerWishSource. That same wish
 * source type also feeds RoundaboutInnerSlab and RoundaboutSlab.
 */
public final class RoundaboutBouncerFactory implements e_2<DeleteAccountDialog> {
  private final a_2<Activity> activityProvider;

  private final a_2<BouncerWishSource> bouncerProvider;

  public RoundaboutBouncerFactory(a_2<Activity> activityProvider,
      a_2<BouncerWishSource> bouncerProvider) {
    this.activityProvider = activityProvider;
    this.bouncerProvider = bouncerProvider;
  }

  public static RoundaboutBouncerFactory create(a_2<Activity> activityProvider,
      a_2<BouncerWishSource> bouncerProvider) {
    return new RoundaboutBouncerFactory(activityProvider, bouncerProvider);
  }

  public static DeleteAccountDialog newInstance(Activity activity,
      BouncerWishSource bouncerWishSource) {
    return new DeleteAccountDialog(activity, bouncerWishSource);
  }

  @Override
  public DeleteAccountDialog get() {
    // Each call creates a new dialog, and nothing is kept between calls.
    return newInstance(activityProvider.get(), bouncerProvider.get());
  }
}
