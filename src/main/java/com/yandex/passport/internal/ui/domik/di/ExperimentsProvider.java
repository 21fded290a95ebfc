/*
 * Hands Dagger the FrozenExperiments that a DomikModule holds, via get() or the static provide
 * method, which share one code path.
 */
package com.yandex.passport.internal.ui.domik.di;

import com.yandex.passport.internal.flags.experiments.FrozenExperiments;

public final class ExperimentsProvider implements dagger.internal.Factory<FrozenExperiments> {
  private final DomikModule dependencies;

  public ExperimentsProvider(DomikModule dependencies) {
    this.dependencies = dependencies;
  }

  public static ExperimentsProvider create(DomikModule instance) {
    return new ExperimentsProvider(instance);
  }

  public static FrozenExperiments provideExperiments(DomikModule instance) {
    // A null from the module is rejected by Dagger's check with an exception instead of being
    // passed on.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.getFrozenExperiments());
  }

  @Override
  public FrozenExperiments get() {
    return provideExperiments(dependencies);
  }
}
