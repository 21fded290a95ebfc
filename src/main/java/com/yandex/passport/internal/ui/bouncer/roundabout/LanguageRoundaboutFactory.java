/*
 * Creates YaIdLogoBinder objects from the current Activity and a UiLanguageProvider, resolving
 * both providers on each get() and passing them through newInstance to the constructor;
 * RoundaboutStateFactory takes this type as one of its inputs.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LanguageRoundaboutFactory implements Factory<YaIdLogoBinder> {
  private final Provider<Activity> activityProvider;

  private final Provider<UiLanguageProvider> langProvider;

  public LanguageRoundaboutFactory(Provider<Activity> activityProvider,
      Provider<UiLanguageProvider> langProvider) {
    this.activityProvider = activityProvider;
    this.langProvider = langProvider;
  }

  public static LanguageRoundaboutFactory create(Provider<Activity> activityProvider,
      Provider<UiLanguageProvider> langProvider) {
    return new LanguageRoundaboutFactory(activityProvider, langProvider);
  }

  public static YaIdLogoBinder newInstance(Activity activity, UiLanguageProvider uiLanguageProvider) {
    return new YaIdLogoBinder(activity, uiLanguageProvider);
  }

  @Override
  public YaIdLogoBinder get() {
    // The Activity is resolved before the language provider, and a new binder is built per call.
    return newInstance(activityProvider.get(), langProvider.get());
  }
}
