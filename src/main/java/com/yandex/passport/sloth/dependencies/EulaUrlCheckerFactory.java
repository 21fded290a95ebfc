/*
 * Pulls the EulaUrlChecker out of the SlothDependencies component whenever get() is called,
 * without storing the result.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EulaUrlCheckerFactory implements Factory<EulaUrlChecker> {
  private final SlothDependencies component;

  public EulaUrlCheckerFactory(SlothDependencies component) {
    this.component = component;
  }

  public static EulaUrlCheckerFactory create(SlothDependencies component) {
    return new EulaUrlCheckerFactory(component);
  }

  public static EulaUrlChecker provideEulaUrlChecker(SlothDependencies component) {
    // Dagger's non-null check turns a null from the component into an immediate
    // NullPointerException.
    return Preconditions.checkNotNullFromComponent(component.getEulaUrlChecker());
  }

  @Override
  public EulaUrlChecker get() {
    return provideEulaUrlChecker(component);
  }
}
