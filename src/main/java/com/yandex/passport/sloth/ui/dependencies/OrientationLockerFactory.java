/*
 * Dagger factory that supplies the OrientationLocker held by a SlothDependencies component;
 * nothing is cached, so each get call asks the component again, and a null result makes Dagger's
 * precondition check throw.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrientationLockerFactory implements Factory<OrientationLocker> {
  private final SlothDependencies component;

  public OrientationLockerFactory(SlothDependencies component) {
    this.component = component;
  }

  public static OrientationLockerFactory create(SlothDependencies component) {
    return new OrientationLockerFactory(component);
  }

  public static OrientationLocker provide(SlothDependencies component) {
    return Preconditions.checkNotNullFromComponent(component.getOrientationLocker());
  }

  @Override
  public OrientationLocker get() {
    return provide(component);
  }
}
