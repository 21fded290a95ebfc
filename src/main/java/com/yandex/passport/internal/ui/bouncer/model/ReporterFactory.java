/*
 * Wraps a UidReporter into the model package's BouncerReporter. get() resolves the UidReporter
 * provider when called and builds a new BouncerReporter each time.
 */
package com.yandex.passport.internal.ui.bouncer.model;

import com.yandex.passport.internal.report.reporters.UidReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterFactory implements Factory<BouncerReporter> {
  /**
   * Supplies the UidReporter that the new BouncerReporter receives.
   */
  private final Provider<UidReporter> reporterProvider;

  public ReporterFactory(Provider<UidReporter> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  public static ReporterFactory create(Provider<UidReporter> reporterProvider) {
    return new ReporterFactory(reporterProvider);
  }

  public static BouncerReporter newInstance(UidReporter reporter) {
    // This BouncerReporter is the model package type, not the one in report.reporters that
    // FallbackFactory uses.
    return new BouncerReporter(reporter);
  }

  @Override
  public BouncerReporter get() {
    return newInstance(reporterProvider.get());
  }
}
