/*
 * Hands Dagger the LoginProperties kept by a DomikModule; get() and the static provide method
 * share one path.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.properties.LoginProperties;

public final class PassportPropertiesProvider implements dagger.internal.Factory<LoginProperties> {
  private final DomikModule dependencies;

  public PassportPropertiesProvider(DomikModule dependencies) {
    this.dependencies = dependencies;
  }

  public static PassportPropertiesProvider create(DomikModule instance) {
    return new PassportPropertiesProvider(instance);
  }

  public static LoginProperties providePassportProperties(DomikModule instance) {
    // Dagger's null check throws when the module returns null, so a missing LoginProperties fails
    // at this provide step.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getLoginProperties());
  }

  @Override
  public LoginProperties get() {
    return providePassportProperties(dependencies);
  }
}
