package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.flags.experiments.ExperimentFlagsProvider;

/**
 * Builds RequestSavedExperimentsPerformer. experimentsProvider.get() returns the
 * ExperimentFlagsProvider itself, which is handed to the performer, and a new performer is built
 * per call.
 */
public final class ExperimentsPerformerFactory implements gc.e_2<RequestSavedExperimentsPerformer> {
  private final id.a_2<ExperimentFlagsProvider> experimentsProvider;

  public ExperimentsPerformerFactory(id.a_2<ExperimentFlagsProvider> experimentsProvider) {
    this.experimentsProvider = experimentsProvider;
  }

  public static ExperimentsPerformerFactory create(
      id.a_2<ExperimentFlagsProvider> experimentsProvider) {
    return new ExperimentsPerformerFactory(experimentsProvider);
  }

  public static RequestSavedExperimentsPerformer newInstance(
      ExperimentFlagsProvider experimentFlagsProvider) {
    return new RequestSavedExperimentsPerformer(experimentFlagsProvider);
  }

  @Override
  public RequestSavedExperimentsPerformer get() {
    return newInstance(experimentsProvider.get());
  }
}
