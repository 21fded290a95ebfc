package com.yandex.passport.internal.ui.bouncer.roundabout;

import android.app.Activity;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;

import gc.e_2;
import id.a_2;

/**
 * Produces a YaIdLogoBinder from the activity and the UI language provider. RoundaboutStateFactory
 * takes this binder as an input through viewProvider.
 */
public final class LanguageRoundaboutFactory implements e_2<YaIdLogoBinder> {
  private final a_2<Activity> activityProvider;

  private final a_2<UiLanguageProvider> langProvider;

  public LanguageRoundaboutFactory(a_2<Activity> activityProvider,
      a_2<UiLanguageProvider> langProvider) {
    this.activityProvider = activityProvider;
    this.langProvider = langProvider;
  }

  public static LanguageRoundaboutFactory create(a_2<Activity> activityProvider,
      a_2<UiLanguageProvider> langProvider) {
    return new LanguageRoundaboutFactory(activityProvider, langProvider);
  }

  public static YaIdLogoBinder newInstance(Activity activity, UiLanguageProvider uiLanguageProvider) {
    return new YaIdLogoBinder(activity, uiLanguageProvider);
  }

  @Override
  public YaIdLogoBinder get() {
    // Both providers are queried on every call, so a new binder is built each time.
    return newInstance(activityProvider.get(), langProvider.get());
  }
}
