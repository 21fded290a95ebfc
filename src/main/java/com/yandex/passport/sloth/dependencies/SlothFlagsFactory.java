/*
 * Provides SlothFlags by reading getFlags() from the SlothDependencies component on each get().
 * The static provideFlags holds the single lookup used by both paths.
 */
package com.yandex.passport.sloth.dependencies;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothFlagsFactory implements Factory<SlothFlags> {
  private final SlothDependencies component;

  public SlothFlagsFactory(SlothDependencies component) {
    this.component = component;
  }

  public static SlothFlagsFactory create(SlothDependencies component) {
    return new SlothFlagsFactory(component);
  }

  public static SlothFlags provideFlags(SlothDependencies component) {
    // A null flags object makes this throw NullPointerException.
    return Preconditions.checkNotNullFromComponent(component.getFlags());
  }

  @Override
  public SlothFlags get() {
    return provideFlags(component);
  }
}
