/*
 * Dagger factory binding NetworkStatus to the value returned by the component's
 * getSlothNetworkStatus; get delegates to the static provide, which reads the component on every
 * call and throws when it yields null.
 */
package com.yandex.passport.sloth.ui.dependencies;

import com.yandex.passport.sloth.ui.NetworkStatus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothUiFactory implements Factory<NetworkStatus> {
  private final SlothDependencies component;

  public SlothUiFactory(SlothDependencies component) {
    this.component = component;
  }

  public static SlothUiFactory create(SlothDependencies component) {
    return new SlothUiFactory(component);
  }

  public static NetworkStatus provide(SlothDependencies component) {
    return Preconditions.checkNotNullFromComponent(component.getSlothNetworkStatus());
  }

  @Override
  public NetworkStatus get() {
    return provide(component);
  }
}
