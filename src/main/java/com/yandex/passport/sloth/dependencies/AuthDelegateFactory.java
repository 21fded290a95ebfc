/*
 * Supplies an AuthDelegate to the dependency graph by asking the SlothDependencies component on
 * every get(); nothing is cached here.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthDelegateFactory implements Factory<AuthDelegate> {
  private final SlothDependencies component;

  public AuthDelegateFactory(SlothDependencies component) {
    this.component = component;
  }

  public static AuthDelegateFactory create(SlothDependencies component) {
    return new AuthDelegateFactory(component);
  }

  public static AuthDelegate provideAuthDelegate(SlothDependencies component) {
    // Dagger's check throws a NullPointerException if the component's getter returns null, so a
    // null never enters the graph.
    return Preconditions.checkNotNullFromComponent(component.getAuthDelegate());
  }

  @Override
  public AuthDelegate get() {
    return provideAuthDelegate(component);
  }
}
