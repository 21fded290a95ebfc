/*
 * Dagger factory binding StringRepository to whatever the SlothDependencies component returns from
 * getStringRepository.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.string.StringRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringResourcesFactory implements Factory<StringRepository> {
  private final SlothDependencies component;

  public StringResourcesFactory(SlothDependencies component) {
    this.component = component;
  }

  public static StringResourcesFactory create(SlothDependencies component) {
    return new StringResourcesFactory(component);
  }

  public static StringRepository provide(SlothDependencies component) {
    // Read fresh on every get; a null from the component fails here with Dagger's
    // NullPointerException rather than later, where the repository is used.
    return Preconditions.checkNotNullFromComponent(component.getStringRepository());
  }

  @Override
  public StringRepository get() {
    return provide(component);
  }
}
