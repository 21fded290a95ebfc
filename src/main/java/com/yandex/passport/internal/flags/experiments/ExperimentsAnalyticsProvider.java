/*
 * Dagger factory that builds an ExperimentsParser around a FailureReporter, resolving the reporter
 * from its provider inside get() and passing it to newInstance.
 */
package com.yandex.passport.internal.flags.experiments;

/**
 * A {@link com.yandex.passport.internal.flags.experiments.ExperimentsParser} factory.
 */
public final class ExperimentsAnalyticsProvider implements
    dagger.internal.Factory<ExperimentsParser> {
  /**
   * The parser's sole dependency.
   */
  private final javax.inject.Provider<com.yandex.passport.internal.report.reporters.FailureReporter> eventReporter;

  public ExperimentsAnalyticsProvider(
      javax.inject.Provider<com.yandex.passport.internal.report.reporters.FailureReporter> eventReporter) {
    this.eventReporter = eventReporter;
  }

  public static ExperimentsAnalyticsProvider create(
      javax.inject.Provider<com.yandex.passport.internal.report.reporters.FailureReporter> eventReporter) {
    return new ExperimentsAnalyticsProvider(eventReporter);
  }

  /**
   * Static path for callers that already hold a reporter; it skips the provider and constructs a
   * new parser.
   */
  public static ExperimentsParser newInstance(com.yandex.passport.internal.report.reporters.FailureReporter eventReporter) {
    return new ExperimentsParser(eventReporter);
  }

  @Override
  public ExperimentsParser get() {
    return newInstance(eventReporter.get());
  }
}
