/*
 * Supplies MetricaEventReporter objects to Dagger by resolving an IReporterInternal from its
 * single provider and wrapping it in a new MetricaEventReporter. No instance is cached here, so
 * each get() builds another.
 */
package com.yandex.passport.internal.report;

import com.yandex.metrica.IReporterInternal;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class InternalReporterWrapperFactory implements Factory<MetricaEventReporter> {
  private final Provider<IReporterInternal> reporterInternalProvider;

  public InternalReporterWrapperFactory(Provider<IReporterInternal> reporterInternalProvider) {
    this.reporterInternalProvider = reporterInternalProvider;
  }

  @Override
  public MetricaEventReporter get() {
    // The provider is queried on every call rather than at construction, so each reporter wraps
    // whatever instance the provider supplies at that moment.
    return newInstance(reporterInternalProvider.get());
  }

  public static InternalReporterWrapperFactory create(
      Provider<IReporterInternal> reporterInternalProvider) {
    return new InternalReporterWrapperFactory(reporterInternalProvider);
  }

  public static MetricaEventReporter newInstance(IReporterInternal reporterInternal) {
    return new MetricaEventReporter(reporterInternal);
  }
}
