/*
 * Bridges the CoroutineDispatchers from SlothDependencies into the graph. create() wraps the
 * component, and get() forwards to the static provider method, which calls the component getter
 * anew each time.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoroutineDispatchersFactory implements Factory<CoroutineDispatchers> {
  private final SlothDependencies component;

  public CoroutineDispatchersFactory(SlothDependencies component) {
    this.component = component;
  }

  public static CoroutineDispatchersFactory create(SlothDependencies component) {
    return new CoroutineDispatchersFactory(component);
  }

  public static CoroutineDispatchers provideCoroutineDispatchers(SlothDependencies component) {
    // A null from getCoroutineDispatchers() is rejected with a NullPointerException rather than
    // passed on to consumers.
    return Preconditions.checkNotNullFromComponent(component.getCoroutineDispatchers());
  }

  @Override
  public CoroutineDispatchers get() {
    return provideCoroutineDispatchers(component);
  }
}
