package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.SlothDependenciesFactory;

import gc.e_2;
import id.a_2;

/**
 * Builds a SlothPerformerFactory. The SlothDependencyProvider it needs is the type that
 * SlothModelFactory.get() returns.
 */
public final class SlothStateFactory implements e_2<SlothPerformerFactory> {
  private final a_2<SlothDependenciesFactory> slothProvider;

  private final a_2<SlothDependencyProvider> modelProvider;

  public SlothStateFactory(a_2<SlothDependenciesFactory> slothProvider,
      a_2<SlothDependencyProvider> modelProvider) {
    this.slothProvider = slothProvider;
    this.modelProvider = modelProvider;
  }

  public static SlothStateFactory create(a_2<SlothDependenciesFactory> slothProvider,
      a_2<SlothDependencyProvider> modelProvider) {
    return new SlothStateFactory(slothProvider, modelProvider);
  }

  public static SlothPerformerFactory newInstance(SlothDependenciesFactory slothDependenciesFactory,
      SlothDependencyProvider slothDependencyProvider) {
    return new SlothPerformerFactory(slothDependenciesFactory, slothDependencyProvider);
  }

  @Override
  public SlothPerformerFactory get() {
    // Java evaluates arguments left to right, so slothProvider is resolved before modelProvider.
    // Each call builds a fresh SlothPerformerFactory.
    return newInstance(slothProvider.get(), modelProvider.get());
  }
}
