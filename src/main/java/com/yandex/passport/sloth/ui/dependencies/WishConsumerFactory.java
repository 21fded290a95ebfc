/*
 * Dagger factory supplying the WishConsumer from a SlothDependencies component; the component is
 * stored at construction and queried on every get, and Dagger's precondition check turns a null
 * return into an exception.
 */
package com.yandex.passport.sloth.ui.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WishConsumerFactory implements Factory<WishConsumer> {
  private final SlothDependencies component;

  public WishConsumerFactory(SlothDependencies component) {
    this.component = component;
  }

  public static WishConsumerFactory create(SlothDependencies component) {
    return new WishConsumerFactory(component);
  }

  public static WishConsumer provide(SlothDependencies component) {
    return Preconditions.checkNotNullFromComponent(component.getWishConsumer());
  }

  @Override
  public WishConsumer get() {
    return provide(component);
  }
}
