/*
 * Supplies BouncerReporter objects to Dagger: get() resolves a ReportEventReporter, FeatureFlags
 * and BootstrapAccounts, and newInstance passes them in that order to the BouncerReporter
 * constructor. Among the reporter factories here, it alone also needs BootstrapAccounts, so
 * resolving a BouncerReporter also resolves that accounts dependency. Each get() builds a new
 * reporter.
 */
package com.yandex.passport.internal.report.reporters;

import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.features.FeatureFlags;
import com.yandex.passport.internal.report.ReportEventReporter;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiaryAccountReporterFactory implements Factory<BouncerReporter> {
  private final Provider<ReportEventReporter> reportProvider;

  private final Provider<FeatureFlags> flagsProvider;

  private final Provider<BootstrapAccounts> accountsProvider;

  public DiaryAccountReporterFactory(
      Provider<ReportEventReporter> reportProvider,
      Provider<FeatureFlags> flagsProvider,
      Provider<BootstrapAccounts> accountsProvider) {
    this.reportProvider = reportProvider;
    this.flagsProvider = flagsProvider;
    this.accountsProvider = accountsProvider;
  }

  @Override
  public BouncerReporter get() {
    // Arguments are evaluated left to right, so the accounts provider is queried last and is not
    // reached if either earlier provider throws.
    return newInstance(reportProvider.get(), flagsProvider.get(), accountsProvider.get());
  }

  public static DiaryAccountReporterFactory create(
      Provider<ReportEventReporter> reportProvider,
      Provider<FeatureFlags> flagsProvider,
      Provider<BootstrapAccounts> accountsProvider) {
    return new DiaryAccountReporterFactory(reportProvider, flagsProvider, accountsProvider);
  }

  public static BouncerReporter newInstance(
      ReportEventReporter reportEventReporter,
      FeatureFlags featureFlags,
      BootstrapAccounts bootstrapAccounts) {
    return new BouncerReporter(reportEventReporter, featureFlags, bootstrapAccounts);
  }
}
