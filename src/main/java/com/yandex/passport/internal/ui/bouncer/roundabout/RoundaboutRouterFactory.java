/*
 * Creates a TitleViewHolder from the current Activity, resolving the provider on each get();
 * RoundaboutStateFactory consumes this type.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class RoundaboutRouterFactory implements Factory<TitleViewHolder> {
  private final Provider<Activity> activityProvider;

  public RoundaboutRouterFactory(Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutRouterFactory create(Provider<Activity> activityProvider) {
    return new RoundaboutRouterFactory(activityProvider);
  }

  /**
   * Static constructor path, used by get() and by callers that already hold the Activity.
   */
  public static TitleViewHolder newInstance(Activity activity) {
    return new TitleViewHolder(activity);
  }

  @Override
  public TitleViewHolder get() {
    return newInstance(activityProvider.get());
  }
}
