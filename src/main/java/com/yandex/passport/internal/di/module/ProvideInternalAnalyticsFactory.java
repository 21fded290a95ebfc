/*
 * Supplies an AnalyticsTrackerWrapper built by PassportModule.provideAnalyticsTrackerWrapper from
 * an IReporterInternal, an ExperimentsStorage and Settings, in that order. get resolves all three
 * providers on each call. The static provideInternalAnalytics turns a null result into a
 * NullPointerException.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.Settings;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideInternalAnalyticsFactory implements Factory<AnalyticsTrackerWrapper> {
    private final Provider<ExperimentsStorage> experimentsProvider;
    private final PassportModule module;
    /**
     * Supplies the IReporterInternal, the first module argument.
     */
    private final Provider<IReporterInternal> reporterProvider;
    private final Provider<Settings> settingsProvider;

    /**
     * The parameter order of reporter, experiments, settings matches the module's order and is
     * kept in create and get.
     */
    public ProvideInternalAnalyticsFactory(PassportModule module, Provider<IReporterInternal> reporterProvider, Provider<ExperimentsStorage> experimentsProvider, Provider<Settings> settingsProvider) {
        this.module = module;
        this.reporterProvider = reporterProvider;
        this.experimentsProvider = experimentsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ProvideInternalAnalyticsFactory create(PassportModule passportModule, Provider<IReporterInternal> reporterProvider, Provider<ExperimentsStorage> experimentsProvider, Provider<Settings> settingsProvider) {
        return new ProvideInternalAnalyticsFactory(passportModule, reporterProvider, experimentsProvider, settingsProvider);
    }

    public static AnalyticsTrackerWrapper provideInternalAnalytics(PassportModule passportModule, IReporterInternal iReporterInternal, ExperimentsStorage experimentsStorage, Settings settings) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideAnalyticsTrackerWrapper(iReporterInternal, experimentsStorage, settings));
    }

    @Override
    public AnalyticsTrackerWrapper get() {
        // Providers are queried again on every call, the reporter first.
        return provideInternalAnalytics(this.module, this.reporterProvider.get(), this.experimentsProvider.get(), this.settingsProvider.get());
    }
}
