/*
 * Dagger factory for ExperimentsFetcher, whose constructor takes five collaborators: an
 * ExperimentsRequest, the ExperimentsStorage, an ExperimentsParser, a FailureReporter and an
 * AnalyticalIdentifiersProvider. The factory stores providers for all five and resolves them only
 * in get(), in that order. newInstance then forwards them by position to the fetcher. Each get()
 * returns a new fetcher. The providers decide whether its collaborators are shared with other
 * objects, such as the storage that the flag resolvers also receive.
 */
package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsFetcher} factory.
 */
public final class ExperimentsContainerProvider implements
    dagger.internal.Factory<ExperimentsFetcher> {
  private final javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.ExperimentsRequest> backendRequest;

  private final javax.inject.Provider<ExperimentsStorage> source;

  private final javax.inject.Provider<ExperimentsParser> analytics;

  /**
   * Same FailureReporter type that the ExperimentsParser factory takes, so the fetcher and its
   * parser may report through one reporter if the binding shares it.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.report.reporters.FailureReporter> eventReporter;

  private final javax.inject.Provider<com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider> analyticsReporter;

  public ExperimentsContainerProvider(
      javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.ExperimentsRequest> backendRequest,
      javax.inject.Provider<ExperimentsStorage> source,
      javax.inject.Provider<ExperimentsParser> analytics,
      javax.inject.Provider<com.yandex.passport.internal.report.reporters.FailureReporter> eventReporter,
      javax.inject.Provider<com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider> analyticsReporter) {
    this.backendRequest = backendRequest;
    this.source = source;
    this.analytics = analytics;
    this.eventReporter = eventReporter;
    this.analyticsReporter = analyticsReporter;
  }

  public static ExperimentsContainerProvider create(
      javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.ExperimentsRequest> backendRequest,
      javax.inject.Provider<ExperimentsStorage> source,
      javax.inject.Provider<ExperimentsParser> analytics,
      javax.inject.Provider<com.yandex.passport.internal.report.reporters.FailureReporter> eventReporter,
      javax.inject.Provider<com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider> analyticsReporter) {
    return new ExperimentsContainerProvider(backendRequest, source, analytics, eventReporter, analyticsReporter);
  }

  /**
   * Arguments go to the fetcher in the order request, storage, parser, reporter, identifiers
   * provider; changing the constructor means updating this list, create and get together.
   */
  public static ExperimentsFetcher newInstance(
      com.yandex.passport.internal.network.backend.requests.ExperimentsRequest backendRequest,
      ExperimentsStorage source,
      ExperimentsParser analytics,
      com.yandex.passport.internal.report.reporters.FailureReporter eventReporter,
      com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider analyticsReporter) {
    return new ExperimentsFetcher(backendRequest, source, analytics, eventReporter, analyticsReporter);
  }

  @Override
  public ExperimentsFetcher get() {
    return newInstance(backendRequest.get(), source.get(), analytics.get(), eventReporter.get(), analyticsReporter.get());
  }
}
