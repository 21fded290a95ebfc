package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportEventReporter;

/**
 * Builds a WebReporter from a ReportEventReporter. No instance is kept, so every get() call yields
 * a new reporter.
 */
public final class ReporterFactory implements gc.e_2<WebReporter> {
  private final id.a_2<ReportEventReporter> sourceProvider;

  public ReporterFactory(id.a_2<ReportEventReporter> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ReporterFactory create(id.a_2<ReportEventReporter> sourceProvider) {
    return new ReporterFactory(sourceProvider);
  }

  public static WebReporter newInstance(ReportEventReporter source) {
    return new WebReporter(source);
  }

  @Override
  public WebReporter get() {
    return newInstance(sourceProvider.get());
  }
}
