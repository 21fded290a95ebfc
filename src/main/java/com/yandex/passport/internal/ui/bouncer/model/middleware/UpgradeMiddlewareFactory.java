/*
 * Supplies FinishRegistration objects from an AccountUpgrader, a CompositeFlagResolver and an
 * UpgradeReporter. The constructor stores one Provider per dependency. get() resolves them in that
 * order, and newInstance hands them unchanged to the FinishRegistration constructor, so each call
 * yields a new object.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.flags.CompositeFlagResolver;
import com.yandex.passport.internal.report.reporters.UpgradeReporter;
import com.yandex.passport.internal.upgrader.AccountUpgrader;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UpgradeMiddlewareFactory implements Factory<FinishRegistration> {

    private final Provider<AccountUpgrader> upgraderProvider;

    /**
     * This is the same flag resolver type that NetworkMiddlewareFactory passes to
     * ValidationAction.
     */
    private final Provider<CompositeFlagResolver> flagsProvider;

    private final Provider<UpgradeReporter> reporterProvider;

    public UpgradeMiddlewareFactory(Provider<AccountUpgrader> upgraderProvider,
            Provider<CompositeFlagResolver> flagsProvider, Provider<UpgradeReporter> reporterProvider) {
        this.upgraderProvider = upgraderProvider;
        this.flagsProvider = flagsProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public FinishRegistration get() {
        // Evaluated left to right: the upgrader is resolved first, and if it throws, the flags and
        // reporter Providers are never asked.
        return newInstance(upgraderProvider.get(), flagsProvider.get(), reporterProvider.get());
    }

    public static UpgradeMiddlewareFactory create(Provider<AccountUpgrader> upgraderProvider,
            Provider<CompositeFlagResolver> flagsProvider, Provider<UpgradeReporter> reporterProvider) {
        return new UpgradeMiddlewareFactory(upgraderProvider, flagsProvider, reporterProvider);
    }

    /**
     * Parameter order matches the FinishRegistration constructor.
     */
    public static FinishRegistration newInstance(AccountUpgrader upgrader, CompositeFlagResolver flags,
            UpgradeReporter reporter) {
        return new FinishRegistration(upgrader, flags, reporter);
    }
}
