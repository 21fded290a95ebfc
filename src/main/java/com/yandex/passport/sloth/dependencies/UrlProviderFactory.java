/*
 * Forwards the component's UrlProvider into the graph. Each get() repeats the getter call, so
 * instance sharing is up to the component or a wrapping provider.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UrlProviderFactory implements Factory<UrlProvider> {
  private final SlothDependencies component;

  public UrlProviderFactory(SlothDependencies component) {
    this.component = component;
  }

  public static UrlProviderFactory create(SlothDependencies component) {
    return new UrlProviderFactory(component);
  }

  public static UrlProvider provideUrlProvider(SlothDependencies component) {
    // A null from the component fails here with NullPointerException.
    return Preconditions.checkNotNullFromComponent(component.getUrlProvider());
  }

  @Override
  public UrlProvider get() {
    return provideUrlProvider(component);
  }
}
