/*
 * Exposes the WebParamsProvider from SlothDependencies as a Dagger Factory. create() stores the
 * component, and get() looks the value up anew on every call.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebParamsProviderFactory implements Factory<WebParamsProvider> {
  private final SlothDependencies component;

  public WebParamsProviderFactory(SlothDependencies component) {
    this.component = component;
  }

  public static WebParamsProviderFactory create(SlothDependencies component) {
    return new WebParamsProviderFactory(component);
  }

  public static WebParamsProvider provideWebParamsProvider(SlothDependencies component) {
    // Guards against a null WebParamsProvider by throwing NullPointerException at lookup time.
    return Preconditions.checkNotNullFromComponent(component.getWebParamsProvider());
  }

  @Override
  public WebParamsProvider get() {
    return provideWebParamsProvider(component);
  }
}
