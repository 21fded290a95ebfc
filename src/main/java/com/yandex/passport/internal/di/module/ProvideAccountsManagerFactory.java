/*
 * Produces an AndroidAccountManagerHelper for Dagger from seven dependencies: a Context, a
 * MasterTokenEncrypter, an AnalyticsReporter, a PreferenceStorage, a TimeSource, a
 * MasterTokenBackend and an ExtraUidsDao. On every call, get resolves each one from its provider.
 * It passes them through the static provideAccountsManager to
 * PassportModule.provideAndroidAccountManagerHelper, whose result must not be null. No instance is
 * kept between calls.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper;
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter;
import com.yandex.passport.internal.database.ExtraUidsDao;
import com.yandex.passport.internal.network.backend.MasterTokenBackend;
import com.yandex.passport.internal.storage.PreferenceStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountsManagerFactory implements Factory<AndroidAccountManagerHelper> {
    /**
     * Supplies the MasterTokenEncrypter, the second module argument.
     */
    private final Provider<MasterTokenEncrypter> accountsProvider;
    private final Provider<AnalyticsReporter> analyticsProvider;
    private final Provider<MasterTokenBackend> backendProvider;
    private final Provider<Context> contextProvider;
    /**
     * Supplies the ExtraUidsDao, the last module argument.
     */
    private final Provider<ExtraUidsDao> databaseHelperProvider;
    /**
     * Supplies the TimeSource, passed fifth to the module.
     */
    private final Provider<TimeSource> environmentProvider;
    private final PassportModule module;
    private final Provider<PreferenceStorage> storageProvider;

    /**
     * Parameters follow the module method's order, while the fields are declared alphabetically by
     * name. Check against this list, not the field list, when adding a dependency.
     */
    public ProvideAccountsManagerFactory(PassportModule module, Provider<Context> contextProvider, Provider<MasterTokenEncrypter> accountsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<PreferenceStorage> storageProvider, Provider<TimeSource> environmentProvider, Provider<MasterTokenBackend> backendProvider, Provider<ExtraUidsDao> databaseHelperProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.accountsProvider = accountsProvider;
        this.analyticsProvider = analyticsProvider;
        this.storageProvider = storageProvider;
        this.environmentProvider = environmentProvider;
        this.backendProvider = backendProvider;
        this.databaseHelperProvider = databaseHelperProvider;
    }

    public static ProvideAccountsManagerFactory create(PassportModule module, Provider<Context> contextProvider, Provider<MasterTokenEncrypter> accountsProvider, Provider<AnalyticsReporter> analyticsProvider, Provider<PreferenceStorage> storageProvider, Provider<TimeSource> environmentProvider, Provider<MasterTokenBackend> backendProvider, Provider<ExtraUidsDao> databaseHelperProvider) {
        return new ProvideAccountsManagerFactory(module, contextProvider, accountsProvider, analyticsProvider, storageProvider, environmentProvider, backendProvider, databaseHelperProvider);
    }

    /**
     * Calls the module with values that are already resolved. checkNotNullFromProvides turns a
     * null result into a NullPointerException instead of passing it on.
     */
    public static AndroidAccountManagerHelper provideAccountsManager(PassportModule module, Context context, MasterTokenEncrypter masterTokenEncrypter, AnalyticsReporter analyticsReporter, PreferenceStorage preferenceStorage, TimeSource timeSource, MasterTokenBackend masterTokenBackend, ExtraUidsDao extraUidsDao) {
        return Preconditions.checkNotNullFromProvides(module.provideAndroidAccountManagerHelper(context, masterTokenEncrypter, analyticsReporter, preferenceStorage, timeSource, masterTokenBackend, extraUidsDao));
    }

    @Override
    public AndroidAccountManagerHelper get() {
        // Resolves all seven providers on each call, starting with the context and ending with the
        // ExtraUidsDao.
        return provideAccountsManager(this.module, this.contextProvider.get(), this.accountsProvider.get(), this.analyticsProvider.get(), this.storageProvider.get(), this.environmentProvider.get(), this.backendProvider.get(), this.databaseHelperProvider.get());
    }
}
