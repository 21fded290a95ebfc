/*
 * Supplies LoginEventReporter objects to Dagger by resolving a ReportEventReporter and
 * FeatureFlags from its two providers and passing them, reporter first, to the LoginEventReporter
 * constructor. Nothing is cached in this class.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountReporterFactory implements Factory<LoginEventReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public AccountReporterFactory(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public LoginEventReporter get() {
    // Both providers are queried on every call, so each LoginEventReporter is built from whatever
    // ReportEventReporter and FeatureFlags they supply at that moment.
    return newInstance(reportProvider.get(), flagsProvider.get());
  }

  public static AccountReporterFactory create(
      Provider<ReportEventReporter> reportProvider, Provider<FeatureFlags> flagsProvider) {
    return new AccountReporterFactory(reportProvider, flagsProvider);
  }

  public static LoginEventReporter newInstance(
      ReportEventReporter reportEventReporter, FeatureFlags featureFlags) {
    return new LoginEventReporter(reportEventReporter, featureFlags);
  }
}
