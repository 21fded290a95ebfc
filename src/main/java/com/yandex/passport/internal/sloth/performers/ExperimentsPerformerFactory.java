/*
 * Produces RequestSavedExperimentsPerformer objects for Dagger around an ExperimentFlagsProvider.
 * get() fetches it from the stored javax.inject provider, and newInstance() creates a new
 * performer with it. PerformerRegistryFactory accepts this performer type as
 * experimentsPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.flags.experiments.ExperimentFlagsProvider;

public final class ExperimentsPerformerFactory implements dagger.internal.Factory<RequestSavedExperimentsPerformer> {
  private final javax.inject.Provider<ExperimentFlagsProvider> experimentsProvider;

  public ExperimentsPerformerFactory(javax.inject.Provider<ExperimentFlagsProvider> experimentsProvider) {
    this.experimentsProvider = experimentsProvider;
  }

  public static ExperimentsPerformerFactory create(
      javax.inject.Provider<ExperimentFlagsProvider> experimentsProvider) {
    return new ExperimentsPerformerFactory(experimentsProvider);
  }

  public static RequestSavedExperimentsPerformer newInstance(
      ExperimentFlagsProvider experimentFlagsProvider) {
    return new RequestSavedExperimentsPerformer(experimentFlagsProvider);
  }

  @Override
  public RequestSavedExperimentsPerformer get() {
    // There is no caching in this class: each call constructs a separate performer.
    return newInstance(experimentsProvider.get());
  }
}
