/*
 * Builds PersonProfileHelper objects for dependency injection from ten providers. These cover
 * accounts, the environment client map, account synchronization, preference storage, time, locale,
 * an x-token authorization request and three reporters. The constructor and create only record the
 * providers. get() resolves all ten at once, in a fixed order, and passes them to newInstance,
 * which constructs a new helper on every call. Adding or removing a helper dependency means
 * changing the fields, both the constructor and create, newInstance and get together.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.LocaleProvider;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.report.reporters.ErrorReporter;
import com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporter;
import com.yandex.passport.internal.report.reporters.ProfileReporter;
import com.yandex.passport.internal.storage.PreferenceStorage;
import com.yandex.passport.common.TimeSource;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReporterHelperFactory implements Factory<PersonProfileHelper> {
    private final Provider<BootstrapAccounts> accountsProvider;
    private final Provider<EnvironmentClientMap> clientProvider;
    private final Provider<AccountSynchronizer> accountStoreProvider;
    private final Provider<PreferenceStorage> storageProvider;
    private final Provider<TimeSource> commonProvider;
    private final Provider<LocaleProvider> environmentProvider;
    private final Provider<AuthorizeByXTokenRequest> requestProvider;
    private final Provider<ProfileReporter> analyticsReporterProvider;
    private final Provider<ExternalAnalyticsReporter> reporterProvider;
    private final Provider<ErrorReporter> reportersProvider;

    /**
     * Stores the ten providers in parameter order and resolves none of them, so a provider that
     * fails is only noticed when get() is first called.
     */
    public ReporterHelperFactory(Provider<BootstrapAccounts> accountsProvider, Provider<EnvironmentClientMap> clientProvider, Provider<AccountSynchronizer> accountStoreProvider, Provider<PreferenceStorage> storageProvider, Provider<TimeSource> commonProvider, Provider<LocaleProvider> environmentProvider, Provider<AuthorizeByXTokenRequest> requestProvider, Provider<ProfileReporter> analyticsReporterProvider, Provider<ExternalAnalyticsReporter> reporterProvider, Provider<ErrorReporter> reportersProvider) {
        this.accountsProvider = accountsProvider;
        this.clientProvider = clientProvider;
        this.accountStoreProvider = accountStoreProvider;
        this.storageProvider = storageProvider;
        this.commonProvider = commonProvider;
        this.environmentProvider = environmentProvider;
        this.requestProvider = requestProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.reporterProvider = reporterProvider;
        this.reportersProvider = reportersProvider;
    }

    /**
     * Static entry point that only forwards to the constructor; the parameter list must stay
     * identical to it.
     */
    public static ReporterHelperFactory create(Provider<BootstrapAccounts> accountsProvider, Provider<EnvironmentClientMap> clientProvider, Provider<AccountSynchronizer> accountStoreProvider, Provider<PreferenceStorage> storageProvider, Provider<TimeSource> commonProvider, Provider<LocaleProvider> environmentProvider, Provider<AuthorizeByXTokenRequest> requestProvider, Provider<ProfileReporter> analyticsReporterProvider, Provider<ExternalAnalyticsReporter> reporterProvider, Provider<ErrorReporter> reportersProvider) {
        return new ReporterHelperFactory(accountsProvider, clientProvider, accountStoreProvider, storageProvider, commonProvider, environmentProvider, requestProvider, analyticsReporterProvider, reporterProvider, reportersProvider);
    }

    /**
     * Direct construction path used by get(), also usable where all ten dependencies are already
     * at hand; the argument order must match the PersonProfileHelper constructor exactly.
     */
    public static PersonProfileHelper newInstance(BootstrapAccounts bootstrapAccounts, EnvironmentClientMap environmentClientMap, AccountSynchronizer accountSynchronizer, PreferenceStorage preferenceStorage, TimeSource timeSource, LocaleProvider localeProvider, AuthorizeByXTokenRequest authorizeByXTokenRequest, ProfileReporter profileReporter, ExternalAnalyticsReporter externalAnalyticsReporter, ErrorReporter errorReporter) {
        return new PersonProfileHelper(bootstrapAccounts, environmentClientMap, accountSynchronizer, preferenceStorage, timeSource, localeProvider, authorizeByXTokenRequest, profileReporter, externalAnalyticsReporter, errorReporter);
    }

    @Override
    public PersonProfileHelper get() {
        // Each provider is queried once per call, so a provider that hands out new objects gives
        // each helper its own instances, while one that returns a shared object gives the same
        // object to every helper.
        return newInstance(this.accountsProvider.get(), this.clientProvider.get(), this.accountStoreProvider.get(), this.storageProvider.get(), this.commonProvider.get(), this.environmentProvider.get(), this.requestProvider.get(), this.analyticsReporterProvider.get(), this.reporterProvider.get(), this.reportersProvider.get());
    }
}
