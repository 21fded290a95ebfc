/*
 * Supplies ReportEventReporter objects to Dagger from three providers: a ReportSender, a
 * ReportParamsBuilder and FeatureFlags. get() resolves all three and hands them to newInstance,
 * which calls the ReportEventReporter constructor. Nothing is cached here, so each get() yields a
 * new reporter. Most factories in the reporters package depend on a Provider<ReportEventReporter>,
 * the type this class produces.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.features.FeatureFlags;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReportComponentFactory implements Factory<ReportEventReporter> {
  private final Provider<ReportSender> reportSenderProvider;

  private final Provider<ReportParamsBuilder> reportParamsBuilderProvider;

  private final Provider<FeatureFlags> featuresProvider;

  public ReportComponentFactory(
      Provider<ReportSender> reportSenderProvider,
      Provider<ReportParamsBuilder> reportParamsBuilderProvider,
      Provider<FeatureFlags> featuresProvider) {
    this.reportSenderProvider = reportSenderProvider;
    this.reportParamsBuilderProvider = reportParamsBuilderProvider;
    this.featuresProvider = featuresProvider;
  }

  @Override
  public ReportEventReporter get() {
    // Java evaluates the arguments left to right, so the sender provider is queried first, then
    // the params builder, then the flags. If an earlier provider throws, the later ones are never
    // queried.
    return newInstance(
        reportSenderProvider.get(), reportParamsBuilderProvider.get(), featuresProvider.get());
  }

  public static ReportComponentFactory create(
      Provider<ReportSender> reportSenderProvider,
      Provider<ReportParamsBuilder> reportParamsBuilderProvider,
      Provider<FeatureFlags> featuresProvider) {
    return new ReportComponentFactory(
        reportSenderProvider, reportParamsBuilderProvider, featuresProvider);
  }

  public static ReportEventReporter newInstance(
      ReportSender reportSender,
      ReportParamsBuilder reportParamsBuilder,
      FeatureFlags featureFlags) {
    return new ReportEventReporter(reportSender, reportParamsBuilder, featureFlags);
  }
}
