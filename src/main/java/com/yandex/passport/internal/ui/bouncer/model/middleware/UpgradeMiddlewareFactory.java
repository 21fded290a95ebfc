package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.report.reporters.UpgradeReporter;
import com.yandex.passport.internal.upgrader.AccountUpgrader;
import gc.e_2;
import id.a_2;

/**
 * Builds FinishRegistration from an AccountUpgrader, a CompositeFlagResolver and an
 * UpgradeReporter.
 */
public final class UpgradeMiddlewareFactory implements e_2<FinishRegistration> {

    private final a_2<AccountUpgrader> upgraderProvider;

    private final a_2<CompositeFlagResolver> flagsProvider;

    private final a_2<UpgradeReporter> reporterProvider;

    public UpgradeMiddlewareFactory(a_2<AccountUpgrader> upgraderProvider,
            a_2<CompositeFlagResolver> flagsProvider, a_2<UpgradeReporter> reporterProvider) {
        this.upgraderProvider = upgraderProvider;
        this.flagsProvider = flagsProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public FinishRegistration get() {
        // Each get() evaluates the three values left to right and returns a new
        // FinishRegistration. Nothing is cached here.
        return newInstance(upgraderProvider.get(), flagsProvider.get(), reporterProvider.get());
    }

    public static UpgradeMiddlewareFactory create(a_2<AccountUpgrader> upgraderProvider,
            a_2<CompositeFlagResolver> flagsProvider, a_2<UpgradeReporter> reporterProvider) {
        return new UpgradeMiddlewareFactory(upgraderProvider, flagsProvider, reporterProvider);
    }

    /**
     * Arguments are passed through by position, so this order must match FinishRegistration's
     * constructor.
     */
    public static FinishRegistration newInstance(AccountUpgrader upgrader, CompositeFlagResolver flags,
            UpgradeReporter reporter) {
        return new FinishRegistration(upgrader, flags, reporter);
    }
}
