package com.yandex.passport.internal.ui.bouncer.model.sloth;

import com.yandex.passport.internal.sloth.performers.SlothPerformerProvider;

import gc.e_2;
import id.a_2;

/**
 * Builds a SlothDependencyProvider around a SlothPerformerProvider. Nothing is cached here, so
 * each get() call returns a new instance.
 */
public final class SlothModelFactory implements e_2<SlothDependencyProvider> {
  private final a_2<SlothPerformerProvider> provider;

  public SlothModelFactory(a_2<SlothPerformerProvider> provider) {
    this.provider = provider;
  }

  public static SlothModelFactory create(a_2<SlothPerformerProvider> provider) {
    return new SlothModelFactory(provider);
  }

  public static SlothDependencyProvider newInstance(SlothPerformerProvider slothPerformerProvider) {
    return new SlothDependencyProvider(slothPerformerProvider);
  }

  @Override
  public SlothDependencyProvider get() {
    return newInstance(provider.get());
  }
}
