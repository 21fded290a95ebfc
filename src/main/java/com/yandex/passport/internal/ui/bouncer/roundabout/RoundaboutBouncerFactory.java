/*
 * Creates DeleteAccountDialog objects from the current Activity and the BouncerWishSource; get()
 * resolves both providers and newInstance calls the constructor, so each call yields a separate
 * dialog object.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutBouncerFactory implements Factory<DeleteAccountDialog> {
  private final Provider<Activity> activityProvider;

  private final Provider<BouncerWishSource> bouncerProvider;

  public RoundaboutBouncerFactory(Provider<Activity> activityProvider,
      Provider<BouncerWishSource> bouncerProvider) {
    this.activityProvider = activityProvider;
    this.bouncerProvider = bouncerProvider;
  }

  public static RoundaboutBouncerFactory create(Provider<Activity> activityProvider,
      Provider<BouncerWishSource> bouncerProvider) {
    return new RoundaboutBouncerFactory(activityProvider, bouncerProvider);
  }

  /**
   * Lets callers that already hold an Activity and a wish source build the dialog without going
   * through the providers.
   */
  public static DeleteAccountDialog newInstance(Activity activity,
      BouncerWishSource bouncerWishSource) {
    return new DeleteAccountDialog(activity, bouncerWishSource);
  }

  @Override
  public DeleteAccountDialog get() {
    return newInstance(activityProvider.get(), bouncerProvider.get());
  }
}
