/*
 * Main Dagger module that builds analytics, account-manager, sync, experiment, clipboard and clock
 * objects from the application Context, PassportProperties and other bound types. Providers here
 * feed one another: AnalyticsTrackerWrapper becomes AnalyticsReporter, which goes into both
 * AndroidAccountManagerHelper and AccountsUpdater, and AccountsUpdater goes into
 * ModernAccountRefresher. Scopes vary by method: @Singleton gives one instance per component,
 * @Reusable lets Dagger cache or rebuild, and the refresher provider has no scope. The class and
 * three of its providers are open, so a subclass can replace those three bindings.
 */
package com.yandex.passport.internal.di.module

import android.accounts.AccountManager
import android.content.ClipboardManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.yandex.metrica.IReporterInternal
import com.yandex.passport.R
import com.yandex.passport.api.limited.LimitedTokenFetcher
import com.yandex.passport.common.TimeSource
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.permission.PermissionChecker
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AccountEventReporter
import com.yandex.passport.internal.analytics.AnalyticsDataEnricher
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper
import com.yandex.passport.internal.clipboard.Clipboard
import com.yandex.passport.internal.clipboard.SystemClipboard
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever
import com.yandex.passport.internal.core.accounts.MasterTokenEncrypter
import com.yandex.passport.internal.core.accounts.ModernAccountRefresher
import com.yandex.passport.internal.core.announcing.AccountsAnnouncer
import com.yandex.passport.internal.core.sync.SyncHelper
import com.yandex.passport.internal.core.tokens.TokenRevoker
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.ExtraUidsDao
import com.yandex.passport.internal.flags.experiments.ExperimentsFilter
import com.yandex.passport.internal.flags.experiments.ExperimentsStorage
import com.yandex.passport.internal.flags.experiments.RestrictionMatcher
import com.yandex.passport.internal.features.MegaUserInfoFeature
import com.yandex.passport.internal.helper.BootstrapHelper
import com.yandex.passport.internal.network.backend.MasterTokenBackend
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.report.MetricaEventReporter
import com.yandex.passport.internal.report.ReportSender
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase
import com.yandex.passport.internal.util.DebugInfoUtil
import dagger.Module
import dagger.Provides
import dagger.Reusable
import javax.inject.Singleton
import com.yandex.passport.common.util.durationOf

@Module
open class PassportModule {

    @Provides
    @Reusable
    open fun provideAnalyticsHelper(
        applicationContext: Context,
        identifiersProvider: AnalyticalIdentifiersProvider,
        properties: PassportProperties
    ): AnalyticsHelper {
        // Client id and device info are read from PassportProperties on every construction, so
        // they reflect the properties object the component holds.
        return AnalyticsHelper(
            applicationContext,
            identifiersProvider,
            properties.analyticsClientId(),
            properties.analyticsDeviceInfo()
        )
    }

    @Provides
    @Singleton
    fun provideAnalyticsTrackerWrapper(
        reporter: IReporterInternal,
        experimentsHolder: ExperimentsStorage,
        contextUtils: LocaleProvider
    ): AnalyticsTrackerWrapper {
        // The enricher is attached inside apply before the singleton is returned, so no consumer
        // can receive a wrapper without it.
        return AnalyticsTrackerWrapper(reporter).apply {
            addDataEnricher(AnalyticsDataEnricher(experimentsHolder, contextUtils))
        }
    }

    @Provides
    @Singleton
    fun provideAndroidAccountManagerHelper(
        applicationContext: Context,
        masterTokenEncrypter: MasterTokenEncrypter,
        eventReporter: AnalyticsReporter,
        preferenceStorage: PreferenceStorage,
        clock: TimeSource,
        masterTokenTombstoneManager: MasterTokenBackend,
        extraUidsForPushSubscriptionDao: ExtraUidsDao
    ): AndroidAccountManagerHelper {
        // The system AccountManager is fetched from the application context here rather than
        // injected, so this helper always works against the platform account store.
        val manager = AccountManager.get(applicationContext)
        // Arguments are passed positionally and must match the constructor order, which differs
        // from the parameter order of this method.
        return AndroidAccountManagerHelper(
            manager,
            masterTokenEncrypter,
            applicationContext,
            eventReporter,
            preferenceStorage,
            clock,
            masterTokenTombstoneManager,
            extraUidsForPushSubscriptionDao
        )
    }

    @Provides
    @Reusable
    fun provideSystemInfoHelper(
        context: Context,
        analyticsHelper: AnalyticsHelper,
        androidAccountManagerHelper: AndroidAccountManagerHelper,
        accountsRetriever: BootstrapAccounts,
        experimentsHolder: ExperimentsStorage
    ): DebugInfoUtil {
        // Only the package name, package manager and content resolver are pulled from the Context;
        // the Context itself is not passed on.
        return DebugInfoUtil(
            context.packageName,
            context.packageManager,
            context.contentResolver,
            analyticsHelper,
            androidAccountManagerHelper,
            accountsRetriever,
            experimentsHolder
        )
    }

    @Provides
    @Singleton
    fun provideExperimentsHolder(
        applicationContext: Context,
        clock: TimeSource,
        experimentsFilter: ExperimentsFilter
    ): ExperimentsStorage {
        // The backing store is created from the application context on the single call to this
        // singleton provider, so there is one store for the component.
        return ExperimentsStorage(
            clock,
            ExperimentsStorage.createStore(applicationContext),
            experimentsFilter
        )
    }

    /**
     * Unscoped, so every injection of ModernAccountRefresher builds a fresh instance with its own
     * state.
     */
    @Provides
    fun provideAccountsSyncHelper(
        accountsUpdater: AccountsUpdater,
        clock: TimeSource,
        coroutineDispatchers: CoroutineDispatchers,
        getUpgradeStatusUseCase: GetUpgradeStatusUseCase,
        getUserInfoUseCase: GetUserInfoRequest,
        updateChildrenInfoUseCase: UpdateChildrenInfoUseCase,
        syncReporter: AccountEventReporter,
        getAllUserInfoUseCase: GetAllUserInfoUseCase,
        megaUserInfoFeature: MegaUserInfoFeature,
        databaseHelper: DatabaseHelper,
        uiLanguageProvider: UiLanguageProvider
    ): ModernAccountRefresher {
        // Note getUserInfoUseCase comes before getUpgradeStatusUseCase here, the reverse of the
        // parameter list; the constructor's positional order is what counts.
        return ModernAccountRefresher(
            coroutineDispatchers,
            durationOf(24),
            accountsUpdater,
            clock,
            getUserInfoUseCase,
            getUpgradeStatusUseCase,
            updateChildrenInfoUseCase,
            syncReporter,
            getAllUserInfoUseCase,
            megaUserInfoFeature,
            databaseHelper,
            uiLanguageProvider
        )
    }

    @Provides
    @Singleton
    fun provideSyncHelper(
        applicationContext: Context,
        clock: TimeSource
    ): SyncHelper {
        return SyncHelper(
            applicationContext,
            applicationContext.getString(R.string.passport_sync_adapter_content_authority),
            durationOf(24),
            clock
        )
    }

    @Provides
    @Singleton
    open fun provideAccountsRetriever(
        immediateAccountsRetriever: ImmediateAccountsRetriever,
        bootstrapHelper: BootstrapHelper
    ): BootstrapAccounts {
        // Singleton so all callers share one BootstrapAccounts built over the immediate retriever
        // and bootstrap helper.
        return BootstrapAccounts(immediateAccountsRetriever, bootstrapHelper)
    }

    @Provides
    @Reusable
    open fun provideAccountsUpdater(
        androidAccountManagerHelper: AndroidAccountManagerHelper,
        accountsChangesAnnouncer: AccountsAnnouncer,
        eventReporter: AnalyticsReporter,
        masterTokenRevoker: TokenRevoker,
        masterTokenReporter: PlaceReporter
    ): AccountsUpdater {
        // Takes the singleton AndroidAccountManagerHelper and AnalyticsReporter, so all updaters
        // write through the same account store and analytics pipeline.
        return AccountsUpdater(
            androidAccountManagerHelper,
            accountsChangesAnnouncer,
            eventReporter,
            masterTokenRevoker,
            masterTokenReporter
        )
    }

    @Provides
    @Reusable
    fun provideAnalyticsIdentifiers(
        applicationContext: Context,
        coroutineScopes: CoroutineScopes,
        coroutineDispatchers: CoroutineDispatchers
    ): AnalyticalIdentifiersProvider {
        // The scopes and dispatchers come from CoroutineBindingsModule bindings.
        return AnalyticalIdentifiersProvider(
            applicationContext,
            coroutineScopes,
            coroutineDispatchers,
        )
    }

    @Provides
    @Reusable
    fun provideClipboardHelper(impl: SystemClipboard): Clipboard {
        return impl
    }

    /**
     * Return type is nullable because ContextCompat.getSystemService returns null when the service
     * is unavailable; consumers must handle null.
     */
    @Provides
    @Reusable
    fun provideClipboardManager(context: Context): ClipboardManager? {
        return ContextCompat.getSystemService(context, ClipboardManager::class.java)
    }

    @Provides
    @Singleton
    fun provideClock(): TimeSource = TimeSource()

    @Provides
    @Singleton
    fun provideEventReporter(analyticsTrackerWrapper: AnalyticsTrackerWrapper) = AnalyticsReporter(analyticsTrackerWrapper)

    @Provides
    @Reusable
    fun provideRestrictionMatcher(
        applicationContext: Context
    ): RestrictionMatcher {
        // Package name comes from the application context, so the matcher is tied to the host app.
        val packageName = applicationContext.packageName
        // The numeric first argument is fixed at build time; only the package name varies per
        // host.
        return RestrictionMatcher(73706, packageName)
    }

    @Provides
    @Reusable
    fun providePermissionChecker(context: Context) = PermissionChecker(context)

    @Provides
    @Reusable
    fun provideMetricaReporter(
        metricaReporter: MetricaEventReporter
    ): ReportSender {
        // Binds MetricaEventReporter as the ReportSender implementation by returning the injected
        // instance.
        return metricaReporter
    }

    @Provides
    @Reusable
    fun provideLimitedProperties(properties: PassportProperties): LimitedTokenFetcher {
        // The fetcher is supplied by the host through PassportProperties rather than built here,
        // so its behaviour is whatever the integrating app configured.
        return properties.limitedTokenFetcher()
    }
}
