/*
 * Supplies DiaryEventReporter objects to Dagger by resolving one ReportEventReporter and wrapping
 * it in a new DiaryEventReporter on every get() call.
 */
package com.yandex.passport.internal.report.diary;

import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiaryReporterFactory implements Factory<DiaryEventReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  public DiaryReporterFactory(Provider<ReportEventReporter> reportProvider) {
    this.reportProvider = reportProvider;
  }

  @Override
  public DiaryEventReporter get() {
    // The dependency is resolved per call rather than at construction, so this factory can be
    // created before any ReportEventReporter exists.
    return newInstance(reportProvider.get());
  }

  public static DiaryReporterFactory create(Provider<ReportEventReporter> reportProvider) {
    return new DiaryReporterFactory(reportProvider);
  }

  public static DiaryEventReporter newInstance(ReportEventReporter reportEventReporter) {
    return new DiaryEventReporter(reportEventReporter);
  }
}
