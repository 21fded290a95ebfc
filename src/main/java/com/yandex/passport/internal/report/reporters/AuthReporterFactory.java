/*
 * Supplies ResultReporter objects to Dagger: get() pulls a ReportEventReporter and FeatureFlags
 * from the injected providers, and newInstance constructs a new ResultReporter from them.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthReporterFactory implements Factory<ResultReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public AuthReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public ResultReporter get() {
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static AuthReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new AuthReporterFactory(reportProvider, flagsProvider);
  }

  /**
   * This method is static, so wiring code that already holds resolved values can build a
   * ResultReporter without providers. get() delegates here, so both paths construct it the same
   * way.
   */
  public static ResultReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new ResultReporter(reportEventReporter, featureFlags);
  }
}
