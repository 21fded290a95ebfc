package com.yandex.passport.legacy.analytics;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;

import gc.e_2;
import id.a_2;

/**
 * Builds AccountsAnalyticsReporter from two providers; the dependencies are fetched on each get()
 * call, not at construction.
 */
public final class AccountsAnalyticsReporterFactory implements e_2<AccountsAnalyticsReporter> {
    private final a_2<AndroidAccountManagerHelper> accountsProvider;
    private final a_2<AnalyticsReporter> reporterProvider;

    public AccountsAnalyticsReporterFactory(a_2<AndroidAccountManagerHelper> accountsProvider, a_2<AnalyticsReporter> reporterProvider) {
        this.accountsProvider = accountsProvider;
        this.reporterProvider = reporterProvider;
    }

    public static AccountsAnalyticsReporterFactory create(a_2<AndroidAccountManagerHelper> accounts, a_2<AnalyticsReporter> reporter){
        return new AccountsAnalyticsReporterFactory(accounts, reporter);
    }

    public static AccountsAnalyticsReporter newInstance(AndroidAccountManagerHelper accounts, AnalyticsReporter reporter){
        return new AccountsAnalyticsReporter(accounts, reporter);
    }

    @Override
    public AccountsAnalyticsReporter get() {
        // Each call returns a fresh reporter with its own last-sent list, so duplicate suppression
        // does not carry across instances.
        return newInstance(accountsProvider.get(),reporterProvider.get());
    }
}
