/*
 * Supplies the UiLanguageProvider from SlothDependencies, so graph members that need it depend on
 * this factory rather than on the component directly.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.ui.lang.UiLanguageProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UiLangFactory implements Factory<UiLanguageProvider> {
  private final SlothDependencies component;

  public UiLangFactory(SlothDependencies component) {
    this.component = component;
  }

  public static UiLangFactory create(SlothDependencies component) {
    return new UiLangFactory(component);
  }

  public static UiLanguageProvider provideLanguage(SlothDependencies component) {
    // The provider comes from getUiLanguageProvider(); a null return throws NullPointerException
    // instead of reaching callers.
    return Preconditions.checkNotNullFromComponent(component.getUiLanguageProvider());
  }

  @Override
  public UiLanguageProvider get() {
    return provideLanguage(component);
  }
}
