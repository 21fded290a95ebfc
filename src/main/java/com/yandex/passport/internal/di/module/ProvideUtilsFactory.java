/*
 * Supplies a DebugInfoUtil from PassportModule.provideSystemInfoHelper, given a Context, an
 * AnalyticsHelper, an AndroidAccountManagerHelper, BootstrapAccounts and an ExperimentsStorage. On
 * every call, get resolves all five providers in that order and routes them through the static
 * provideUtils, which rejects a null result. Nothing is cached in this factory.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.BootstrapAccounts;
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage;
import com.yandex.passport.internal.util.DebugInfoUtil;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideUtilsFactory implements Factory<DebugInfoUtil> {
    /**
     * Supplies the AndroidAccountManagerHelper, the third module argument.
     */
    private final Provider<AndroidAccountManagerHelper> accountsManagerProvider;
    /**
     * Supplies the BootstrapAccounts, the fourth module argument.
     */
    private final Provider<BootstrapAccounts> accountsProvider;
    /**
     * Supplies the AnalyticsHelper, the second module argument; ProvideAnalyticsFactory produces
     * that type.
     */
    private final Provider<AnalyticsHelper> analyticsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<ExperimentsStorage> experimentsProvider;
    private final PassportModule module;

    /**
     * Parameters follow the module method's order, not the order the fields are declared in.
     */
    public ProvideUtilsFactory(PassportModule passportModule, Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsProvider, Provider<AndroidAccountManagerHelper> accountsManagerProvider, Provider<BootstrapAccounts> accountsProvider, Provider<ExperimentsStorage> experimentsProvider) {
        this.module = passportModule;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.accountsManagerProvider = accountsManagerProvider;
        this.accountsProvider = accountsProvider;
        this.experimentsProvider = experimentsProvider;
    }

    public static ProvideUtilsFactory create(PassportModule passportModule, Provider<Context> contextProvider, Provider<AnalyticsHelper> analyticsProvider, Provider<AndroidAccountManagerHelper> accountsManagerProvider, Provider<BootstrapAccounts> accountsProvider, Provider<ExperimentsStorage> experimentsProvider) {
        return new ProvideUtilsFactory(passportModule, contextProvider, analyticsProvider, accountsManagerProvider, accountsProvider, experimentsProvider);
    }

    /**
     * A null from the module raises NullPointerException through checkNotNullFromProvides.
     */
    public static DebugInfoUtil provideUtils(PassportModule passportModule, Context context, AnalyticsHelper analyticsHelper, AndroidAccountManagerHelper androidAccountManagerHelper, BootstrapAccounts bootstrapAccounts, ExperimentsStorage experimentsStorage) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideSystemInfoHelper(context, analyticsHelper, androidAccountManagerHelper, bootstrapAccounts, experimentsStorage));
    }

    @Override
    public DebugInfoUtil get() {
        // Providers are called with the context first and the ExperimentsStorage last.
        return provideUtils(this.module, this.contextProvider.get(), this.analyticsProvider.get(), this.accountsManagerProvider.get(), this.accountsProvider.get(), this.experimentsProvider.get());
    }
}
