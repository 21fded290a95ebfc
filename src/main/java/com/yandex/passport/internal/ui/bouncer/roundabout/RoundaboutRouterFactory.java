package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import gc.e_2;
import id.a_2;

/**
 * Produces a TitleViewHolder from the activity. RoundaboutStateFactory consumes it through
 * routerProvider.
 */
public final class RoundaboutRouterFactory implements e_2<TitleViewHolder> {
  private final a_2<Activity> activityProvider;

  public RoundaboutRouterFactory(a_2<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static RoundaboutRouterFactory create(a_2<Activity> activityProvider) {
    return new RoundaboutRouterFactory(activityProvider);
  }

  public static TitleViewHolder newInstance(Activity activity) {
    return new TitleViewHolder(activity);
  }

  @Override
  public TitleViewHolder get() {
    return newInstance(activityProvider.get());
  }
}
