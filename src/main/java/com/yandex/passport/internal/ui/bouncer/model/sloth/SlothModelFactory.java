/*
 * Builds SlothDependencyProvider objects for injection: get() pulls a SlothPerformerProvider from
 * the held Provider and hands it to newInstance, which calls the constructor.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothModelFactory implements Factory<SlothDependencyProvider> {
  private final Provider<SlothPerformerProvider> provider;

  public SlothModelFactory(Provider<SlothPerformerProvider> provider) {
    this.provider = provider;
  }

  public static SlothModelFactory create(Provider<SlothPerformerProvider> provider) {
    return new SlothModelFactory(provider);
  }

  public static SlothDependencyProvider newInstance(SlothPerformerProvider slothPerformerProvider) {
    return new SlothDependencyProvider(slothPerformerProvider);
  }

  @Override
  public SlothDependencyProvider get() {
    // The provider is resolved on every call, so each get() constructs a new
    // SlothDependencyProvider; nothing is cached here.
    return newInstance(provider.get());
  }
}
