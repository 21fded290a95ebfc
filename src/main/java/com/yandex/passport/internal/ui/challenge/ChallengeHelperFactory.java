package com.yandex.passport.internal.ui.challenge;

import android.app.Activity;

/**
 * Creates a ChallengeActivityView for whatever Activity the provider returns when get() runs.
 * Separate calls can therefore bind different activities.
 */
public final class ChallengeHelperFactory implements gc.Factory<ChallengeActivityView> {
  private final id.Provider<Activity> activityProvider;

  public ChallengeHelperFactory(id.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ChallengeHelperFactory create(id.Provider<Activity> activityProvider) {
    return new ChallengeHelperFactory(activityProvider);
  }

  public static ChallengeActivityView newInstance(Activity activity) {
    return new ChallengeActivityView(activity);
  }

  @Override
  public ChallengeActivityView get() {
    return newInstance(activityProvider.get());
  }
}
