/*
 * Supplies ReportParamsBuilder objects to Dagger: get() resolves an ExperimentsStorage and a
 * LocaleProvider from the two injected providers, and newInstance passes them to the builder's
 * constructor. ReportComponentFactory takes this type as one of its three inputs.
 */
package com.yandex.passport.internal.report;

import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExperimentsReporterFactory implements Factory<ReportParamsBuilder> {
  private final Provider<ExperimentsStorage> experimentsProvider;

  private final Provider<LocaleProvider> environmentProvider;

  public ExperimentsReporterFactory(
      Provider<ExperimentsStorage> experimentsProvider,
      Provider<LocaleProvider> environmentProvider) {
    this.experimentsProvider = experimentsProvider;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public ReportParamsBuilder get() {
    // Each call queries both providers and constructs a new ReportParamsBuilder, because this
    // class caches nothing.
    return newInstance(experimentsProvider.get(), environmentProvider.get());
  }

  public static ExperimentsReporterFactory create(
      Provider<ExperimentsStorage> experimentsProvider,
      Provider<LocaleProvider> environmentProvider) {
    return new ExperimentsReporterFactory(experimentsProvider, environmentProvider);
  }

  public static ReportParamsBuilder newInstance(
      ExperimentsStorage experimentsStorage, LocaleProvider localeProvider) {
    return new ReportParamsBuilder(experimentsStorage, localeProvider);
  }
}
