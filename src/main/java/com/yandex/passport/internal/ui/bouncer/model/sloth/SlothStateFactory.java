/*
 * Builds SlothPerformerFactory objects from two injected providers: get() resolves a
 * SlothDependenciesFactory and a SlothDependencyProvider (the type SlothModelFactory yields) and
 * passes both to newInstance.
 */
package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothStateFactory implements Factory<SlothPerformerFactory> {
  private final Provider<SlothDependenciesFactory> slothProvider;

  private final Provider<SlothDependencyProvider> modelProvider;

  public SlothStateFactory(Provider<SlothDependenciesFactory> slothProvider,
      Provider<SlothDependencyProvider> modelProvider) {
    this.slothProvider = slothProvider;
    this.modelProvider = modelProvider;
  }

  public static SlothStateFactory create(Provider<SlothDependenciesFactory> slothProvider,
      Provider<SlothDependencyProvider> modelProvider) {
    return new SlothStateFactory(slothProvider, modelProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it skips the providers entirely.
   */
  public static SlothPerformerFactory newInstance(SlothDependenciesFactory slothDependenciesFactory,
      SlothDependencyProvider slothDependencyProvider) {
    return new SlothPerformerFactory(slothDependenciesFactory, slothDependencyProvider);
  }

  @Override
  public SlothPerformerFactory get() {
    // Java evaluates arguments left to right, so the SlothDependenciesFactory is resolved first;
    // if that call throws, the second provider is never asked.
    return newInstance(slothProvider.get(), modelProvider.get());
  }
}
