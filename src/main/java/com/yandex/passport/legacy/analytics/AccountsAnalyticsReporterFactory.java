/*
 * Dagger factory for AccountsAnalyticsReporter: it holds providers for both dependencies and
 * builds a reporter from the values they supply.
 */
package com.yandex.passport.legacy.analytics;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AccountsAnalyticsReporterFactory implements Factory<AccountsAnalyticsReporter> {
    private final Provider<AndroidAccountManagerHelper> accountsProvider;
    private final Provider<AnalyticsReporter> reporterProvider;

    public AccountsAnalyticsReporterFactory(Provider<AndroidAccountManagerHelper> accountsProvider, Provider<AnalyticsReporter> reporterProvider) {
        this.accountsProvider = accountsProvider;
        this.reporterProvider = reporterProvider;
    }

    public static AccountsAnalyticsReporterFactory create(Provider<AndroidAccountManagerHelper> accounts, Provider<AnalyticsReporter> reporter){
        return new AccountsAnalyticsReporterFactory(accounts, reporter);
    }

    /**
     * Static path that constructs a reporter directly from ready dependencies; get() goes through
     * it.
     */
    public static AccountsAnalyticsReporter newInstance(AndroidAccountManagerHelper accounts, AnalyticsReporter reporter){
        return new AccountsAnalyticsReporter(accounts, reporter);
    }

    /**
     * Each call builds a new reporter, fetching both dependencies from their providers at that
     * moment, so instances are not shared.
     */
    @Override
    public AccountsAnalyticsReporter get() {
        return newInstance(accountsProvider.get(),reporterProvider.get());
    }
}
