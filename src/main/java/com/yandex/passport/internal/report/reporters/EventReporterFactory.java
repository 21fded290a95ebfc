/*
 * Supplies BadgesReporter objects to Dagger by wrapping one ReportEventReporter, resolved from the
 * sole provider, in a new BadgesReporter on each get() call.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventReporterFactory implements Factory<BadgesReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  public EventReporterFactory(Provider<ReportEventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public BadgesReporter get() {
    return newInstance(reportProvider.get());
  }

  public static EventReporterFactory create(Provider<ReportEventReporter> reportProvider) {
    return new EventReporterFactory(reportProvider);
  }

  /**
   * Unlike the other reporter factories in this package, this one takes no FeatureFlags, so the
   * BadgesReporter constructor receives only the reporter.
   */
  public static BadgesReporter newInstance(ReportEventReporter reportEventReporter) {
    return new BadgesReporter(reportEventReporter);
  }
}
