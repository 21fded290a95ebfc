/*
 * Hands out the BaseUrlProvider held by the SlothDependencies component. Each get() calls the
 * component's getter again, so any caching depends on how this factory is wrapped.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlProviderFactory implements Factory<BaseUrlProvider> {
  private final SlothDependencies component;

  public BaseUrlProviderFactory(SlothDependencies component) {
    this.component = component;
  }

  public static BaseUrlProviderFactory create(SlothDependencies component) {
    return new BaseUrlProviderFactory(component);
  }

  public static BaseUrlProvider provideBaseUrlProvider(SlothDependencies component) {
    // Fails fast with a NullPointerException when the component returns null.
    return Preconditions.checkNotNullFromComponent(component.getBaseUrlProvider());
  }

  @Override
  public BaseUrlProvider get() {
    return provideBaseUrlProvider(component);
  }
}
