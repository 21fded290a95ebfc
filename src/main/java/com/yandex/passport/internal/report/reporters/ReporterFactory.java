/*
 * Builds a WebReporter from a ReportEventReporter for Dagger. The constructor or create() stores
 * the provider. Each get() pulls one ReportEventReporter from it and passes it to newInstance(),
 * which constructs a fresh WebReporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.report.ReportEventReporter;

public final class ReporterFactory implements dagger.internal.Factory<WebReporter> {
  private final javax.inject.Provider<ReportEventReporter> sourceProvider;

  public ReporterFactory(javax.inject.Provider<ReportEventReporter> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ReporterFactory create(javax.inject.Provider<ReportEventReporter> sourceProvider) {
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
