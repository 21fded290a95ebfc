/*
 * Supplies ChallengeActivityView objects to a Dagger graph: get() pulls an Activity from the
 * injected provider and passes it to newInstance, which builds a new view on each call.
 */
package com.yandex.passport.internal.ui.challenge;

import android.app.Activity;

public final class ChallengeHelperFactory implements dagger.internal.Factory<ChallengeActivityView> {
  private final javax.inject.Provider<Activity> activityProvider;

  public ChallengeHelperFactory(javax.inject.Provider<Activity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ChallengeHelperFactory create(javax.inject.Provider<Activity> activityProvider) {
    return new ChallengeHelperFactory(activityProvider);
  }

  public static ChallengeActivityView newInstance(Activity activity) {
    return new ChallengeActivityView(activity);
  }

  @Override
  public ChallengeActivityView get() {
    // The Activity is fetched at call time, so each view gets whatever the provider returns at
    // that moment.
    return newInstance(activityProvider.get());
  }
}
