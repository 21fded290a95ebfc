/*
 * Builds a UiViews from an Activity and a StringRepository. get() resolves both providers and
 * passes them to provideActivityHelper, which constructs a fresh UiViews on each call.
 */
package com.yandex.passport.sloth.ui;

import android.app.Activity;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityHelperFactory implements Factory<UiViews> {
  private final Provider<Activity> activityProvider;

  private final Provider<StringRepository> stringRepositoryProvider;

  public ActivityHelperFactory(Provider<Activity> activityProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    this.activityProvider = activityProvider;
    this.stringRepositoryProvider = stringRepositoryProvider;
  }

  public static ActivityHelperFactory create(Provider<Activity> activityProvider,
      Provider<StringRepository> stringRepositoryProvider) {
    return new ActivityHelperFactory(activityProvider, stringRepositoryProvider);
  }

  /**
   * Static, so the same construction can run with ready values and no provider instance.
   */
  public static UiViews provideActivityHelper(Activity activity,
      StringRepository stringRepository) {
    return new UiViews(activity, stringRepository);
  }

  @Override
  public UiViews get() {
    // This returns a new UiViews on every call; SlothComponent wraps this factory in DoubleCheck,
    // so one component keeps a single instance.
    return provideActivityHelper(activityProvider.get(), stringRepositoryProvider.get());
  }
}
