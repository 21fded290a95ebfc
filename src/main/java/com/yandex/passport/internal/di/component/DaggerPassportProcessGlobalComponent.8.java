/*
 * A dependency container for the passport process: the nested implementation holds one
 * javax.inject.Provider per shared service and answers the PassportProcessGlobalComponent
 * interface, mostly by returning provider.get(). The shown getters are of two kinds. Most forward
 * to a provider field, so whether callers share an instance or get a fresh one depends on the
 * provider stored there. A few build a new object on every call (the method performer dispatcher,
 * the push payload factory, the experiment flags provider, the URL restorer and the web case
 * factory), assembling it from other providers. The properties and the application context are
 * held directly in final fields.
 */
package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.flags.experiments.ExperimentFlagsProvider;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.usecase.GetSuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.LoadLoginAccountsUseCase;

/**
 * Outer holder type; the only member shown is the private implementation below, so outside code
 * reaches the services only through the PassportProcessGlobalComponent interface.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Private, static and final, so nothing outside the enclosing class can subclass it or reach
     * its provider fields directly. Each interface getter either dereferences one of the provider
     * fields or builds an object from several of them.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * Provider fields are not final and have no initializer here, so each must be assigned
         * before its getter is called. A getter whose field is still null throws
         * NullPointerException on the get() call.
         */
        private javax.inject.Provider<com.yandex.passport.internal.authsdk.AuthSdkProviderHelper> authSdkProviderHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenFetcher> clientTokenGettingInteractorProvider;

        /**
         * Field names do not always match the type they provide: this one is named after context
         * utils but yields a LocaleProvider. When tracing a dependency, search by the provided
         * type rather than the field name.
         */
        private javax.inject.Provider<com.yandex.passport.internal.LocaleProvider> contextUtilsProvider;

        private javax.inject.Provider<com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountManager> currentAccountManagerProvider;

        private javax.inject.Provider<com.yandex.passport.internal.helper.DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryRecorder> diaryRecorderProvider;

        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryUploadUseCase> diaryUploadUseCaseProvider;

        private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsFetcher> experimentsFetcherProvider;

        /**
         * Read by two getters: getExperimentsOverrides returns its value directly, and
         * getSavedExperimentsProvider passes it into a new ExperimentFlagsProvider.
         */
        private javax.inject.Provider<ExperimentsOverrides> experimentsOverridesProvider;

        private javax.inject.Provider<ExperimentsUpdater> experimentsUpdaterProvider;

        private javax.inject.Provider<com.yandex.passport.internal.features.Features> featuresProvider;

        /**
         * Like the overrides provider above, read both by its own getter and by
         * getSavedExperimentsProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.flags.FlagRepository> flagRepositoryProvider;

        private javax.inject.Provider<com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;

        private javax.inject.Provider<com.yandex.passport.internal.provider.AccountProviderHelper> internalProviderHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.WebReporter> linkHandlingReporterProvider;

        private javax.inject.Provider<LoadLoginAccountsUseCase> loadAccountsUseCaseProvider;

        private javax.inject.Provider<com.yandex.passport.internal.helper.LocaleHelper> localeHelperProvider;

        /**
         * getMethodPerformDispatcher reads diaryRecorderProvider and
         * internalProviderHelperProvider directly, alongside the separate getter for the diary
         * recorder.
         */
        private javax.inject.Provider<com.yandex.passport.internal.account.LoginController> loginControllerProvider;

        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.MasterTokenEncrypter> masterTokenEncrypterProvider;

        private javax.inject.Provider<com.yandex.passport.internal.core.tokens.TokenRevoker> masterTokenRevokerProvider;

        private javax.inject.Provider<com.yandex.passport.internal.push.NotificationHelper> notificationHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.helper.PersonProfileHelper> personProfileHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.storage.PreferenceStorage> preferenceStorageProvider;

        /**
         * Used by getClientChooser and also handed to every new WebCaseFactory, so both see
         * whatever this provider yields.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.client.EnvironmentClientMap> provideBackendClientChooserProvider;

        private javax.inject.Provider<com.yandex.passport.common.TimeSource> provideClockProvider;

        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> provideCoroutineDispatchersProvider;

        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> provideCoroutineScopesProvider;

        private javax.inject.Provider<com.yandex.passport.internal.database.DatabaseHelper> provideDatabaseHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.util.DebugInfoUtil> provideDebugInfoUtilProvider;

        private javax.inject.Provider<AnalyticsReporter> provideEventReporterProvider;

        private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsHolder> provideExperimentsHolderProvider;

        private javax.inject.Provider<com.yandex.passport.internal.network.requester.BitmapRequester> provideImageLoadingClientProvider;

        private javax.inject.Provider<com.yandex.passport.internal.database.TokenDatabaseHelper> provideLegacyDatabaseHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.network.backend.MasterTokenBackend> provideMasterTokenTombstoneManagerProvider;

        private javax.inject.Provider<okhttp3.OkHttpClient> provideOkHttpClientProvider;

        private javax.inject.Provider<com.yandex.passport.internal.social.SmartLockDelegate> provideSmartLockDelegateProvider;

        private javax.inject.Provider<com.yandex.passport.internal.sloth.smartlock.SmartLockInterface> provideSmartLockInterfaceProvider;

        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.PushReporter> pushReporterProvider;

        private javax.inject.Provider<com.yandex.passport.internal.push.PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;

        private javax.inject.Provider<com.yandex.passport.internal.sloth.SlothDependenciesFactory> slothDependenciesFactoryProvider;

        private javax.inject.Provider<com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration> slothStandalonePerformConfigurationProvider;

        private javax.inject.Provider<com.yandex.passport.internal.ui.sloth.menu.SlothUserMenuPerformConfiguration> slothUserMenuPerformConfigurationProvider;

        private javax.inject.Provider<com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardPerformConfiguration> slothWebCardPerformConfigurationProvider;

        private javax.inject.Provider<com.yandex.passport.internal.smsretriever.SmsRetrieverHelper> smsRetrieverHelperProvider;

        private javax.inject.Provider<com.yandex.passport.internal.analytics.ActivityEventReporter> socialBrowserReporterProvider;

        private javax.inject.Provider<com.yandex.passport.internal.analytics.SocialEventReporter> socialReporterProvider;

        /**
         * Supplied once and returned by getProperties without any provider indirection, so every
         * caller receives this same reference.
         */
        private final com.yandex.passport.internal.properties.PassportProperties setProperties;

        /**
         * Kept as a plain field because getUrlRestorer passes it straight into each UrlRestorer it
         * builds.
         */
        private final Context setApplicationContext;

        /**
         * The getter pattern below is the same for each provided service: one call to the matching
         * provider's get(), with no caching or null checks in this class.
         */
        @Override
        public com.yandex.passport.internal.network.client.EnvironmentClientMap getClientChooser() {
            return provideBackendClientChooserProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.tokens.ClientTokenFetcher getClientTokenGettingInteractor() {
            return clientTokenGettingInteractorProvider.get();
        }

        @Override
        public com.yandex.passport.common.TimeSource getClock() {
            return provideClockProvider.get();
        }

        @Override
        public com.yandex.passport.internal.LocaleProvider getContextUtils() {
            return contextUtilsProvider.get();
        }

        @Override
        public com.yandex.passport.common.coroutine.CoroutineDispatchers getCoroutineDispatchers() {
            return provideCoroutineDispatchersProvider.get();
        }

        @Override
        public com.yandex.passport.common.coroutine.CoroutineScopes getCoroutineScopes() {
            return provideCoroutineScopesProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper getCurrentAccountAnalyticsHelper() {
            return currentAccountAnalyticsHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.account.CurrentAccountManager getCurrentAccountManager() {
            return currentAccountManagerProvider.get();
        }

        @Override
        public com.yandex.passport.internal.database.DatabaseHelper getDatabaseHelper() {
            return provideDatabaseHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.util.DebugInfoUtil getDebugInfoUtil() {
            return provideDebugInfoUtilProvider.get();
        }

        /**
         * Returns what deviceAuthorizationHelperProvider yields; whether repeated calls share one
         * helper depends on that provider.
         */
        @Override
        public com.yandex.passport.internal.helper.DeviceAuthorizationHelper getDeviceAuthorizationHelper() {
            return deviceAuthorizationHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.report.diary.DiaryRecorder getDiaryRecorder() {
            return diaryRecorderProvider.get();
        }

        @Override
        public com.yandex.passport.internal.report.diary.DiaryUploadUseCase getDiaryUploadUseCase() {
            return diaryUploadUseCaseProvider.get();
        }

        @Override
        public AnalyticsReporter getEventReporter() {
            return provideEventReporterProvider.get();
        }

        /**
         * The experiments getters (fetcher, holder, overrides, updater) each use a separate
         * provider, so they do not share a value through this class.
         */
        @Override
        public com.yandex.passport.internal.flags.experiments.ExperimentsFetcher getExperimentsFetcher() {
            return experimentsFetcherProvider.get();
        }

        @Override
        public com.yandex.passport.internal.flags.experiments.ExperimentsHolder getExperimentsHolder() {
            return provideExperimentsHolderProvider.get();
        }

        @Override
        public ExperimentsOverrides getExperimentsOverrides() {
            return experimentsOverridesProvider.get();
        }

        @Override
        public ExperimentsUpdater getExperimentsUpdater() {
            return experimentsUpdaterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.features.Features getFeatures() {
            return featuresProvider.get();
        }

        @Override
        public com.yandex.passport.internal.flags.FlagRepository getFlagRepository() {
            return flagRepositoryProvider.get();
        }

        @Override
        public com.yandex.passport.internal.network.requester.BitmapRequester getImageLoadingClient() {
            return provideImageLoadingClientProvider.get();
        }

        @Override
        public com.yandex.passport.internal.database.TokenDatabaseHelper getLegacyDatabaseHelper() {
            return provideLegacyDatabaseHelperProvider.get();
        }

        /**
         * The getter name differs from the returned type: it returns a WebReporter from
         * linkHandlingReporterProvider.
         */
        @Override
        public com.yandex.passport.internal.report.reporters.WebReporter getLinkHandlingReporter() {
            return linkHandlingReporterProvider.get();
        }

        @Override
        public LoadLoginAccountsUseCase getLoadAccountsUseCase() {
            return loadAccountsUseCaseProvider.get();
        }

        @Override
        public com.yandex.passport.internal.helper.LocaleHelper getLocaleHelper() {
            return localeHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.account.LoginController getLoginController() {
            return loginControllerProvider.get();
        }

        /**
         * Named for the login SDK, but it returns the AuthSdkProviderHelper from
         * authSdkProviderHelperProvider.
         */
        @Override
        public com.yandex.passport.internal.authsdk.AuthSdkProviderHelper getLoginSdkProviderHelper() {
            return authSdkProviderHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.accounts.MasterTokenEncrypter getMasterTokenEncrypter() {
            return masterTokenEncrypterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.tokens.TokenRevoker getMasterTokenRevoker() {
            return masterTokenRevokerProvider.get();
        }

        /**
         * Returns a MasterTokenBackend despite the tombstone manager name; the value comes from
         * provideMasterTokenTombstoneManagerProvider.
         */
        @Override
        public com.yandex.passport.internal.network.backend.MasterTokenBackend getMasterTokenTombstoneManager() {
            return provideMasterTokenTombstoneManagerProvider.get();
        }

        /**
         * Builds a new MethodPerformerDispatcher on every call instead of reading a provider
         * field. It gets the account provider helper and the diary recorder from their providers,
         * then the result of one performer-building method per supported operation.
         */
        @Override
        public com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher getMethodPerformDispatcher() {
            // Arguments are positional, so adding, removing or reordering a performer must follow
            // the MethodPerformerDispatcher constructor's parameter list exactly. Every performer
            // method runs before the constructor, on each call to this getter.
            return new com.yandex.passport.internal.methods.performer.MethodPerformerDispatcher(internalProviderHelperProvider.get(),
                    diaryRecorderProvider.get(), getAccountUpgradeStatusPerformer(), getCodeByUidPerformer(),
                    onAccountUpgradeDeclinedPerformer(), logoutPerformer(), performSyncPerformer(),
                    corruptMasterTokenPerformer(), dropTokenPerformer(), removeAccountPerformer(),
                    getPersonProfilePerformer(), setCurrentAccountPerformer(), getUidByNormalizedLoginPerformer(),
                    authorizeByRawJsonPerformer(), authorizeByUserCredentialsPerformer(), sendAuthToTrackPerformer(),
                    getCodeByCookiePerformer(), authorizeByTrackIdPerformer(), getDeviceCodePerformer(),
                    authorizeByDeviceCodePerformer(), authorizeByCookiePerformer(), authorizeByCodePerformer(),
                    updateAvatarPerformer(), uploadDiaryPerformer(), getAccountsListPerformer(),
                    getAccountByUidPerformer(), getAccountByNamePerformer(), getCurrentAccountPerformer(),
                    getAccountByMachineReadableLoginPerformer(), isMasterTokenValidPerformer(),
                    acceptDeviceAuthorizationPerformer(), getUidsForPushSubscriptionPerformer(),
                    setUidsForPushSubscriptionPerformer(), getTokenPerformer(), addAccountPerformer(),
                    getChildCodeByUidParentPerformer(), autoLoginPerformer(), getLinkageStatePerformer());
        }

        @Override
        public com.yandex.passport.internal.push.NotificationHelper getNotificationHelper() {
            return notificationHelperProvider.get();
        }

        @Override
        public okhttp3.OkHttpClient getOkHttpClient() {
            return provideOkHttpClientProvider.get();
        }

        @Override
        public com.yandex.passport.internal.helper.PersonProfileHelper getPersonProfileHelper() {
            return personProfileHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.storage.PreferenceStorage getPreferenceStorage() {
            return preferenceStorageProvider.get();
        }

        /**
         * Unlike the other getters, this one involves no provider; it hands back the stored
         * properties object.
         */
        @Override
        public com.yandex.passport.internal.properties.PassportProperties getProperties() {
            return setProperties;
        }

        /**
         * Constructed with no arguments and not cached, so two calls return two distinct
         * factories.
         */
        @Override
        public com.yandex.passport.internal.push.PushPayloadFactory getPushPayloadFactory() {
            return new com.yandex.passport.internal.push.PushPayloadFactory();
        }

        @Override
        public com.yandex.passport.internal.report.reporters.PushReporter getPushReporter() {
            return pushReporterProvider.get();
        }

        /**
         * Named a push subscription manager, it returns the GreatAgainPushSubscriptionManager from
         * greatAgainPushSubscriptionManagerProvider.
         */
        @Override
        public com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager getPushSubscriptionManager() {
            return greatAgainPushSubscriptionManagerProvider.get();
        }

        @Override
        public com.yandex.passport.internal.push.PushSubscriptionScheduler getPushSubscriptionScheduler() {
            return pushSubscriptionSchedulerProvider.get();
        }

        /**
         * Creates a new ExperimentFlagsProvider per call from the current experiments overrides
         * and flag repository. A caller that holds the result keeps the two values read at that
         * moment.
         */
        @Override
        public ExperimentFlagsProvider getSavedExperimentsProvider() {
            // Overrides come first and the repository second, matching the constructor's order.
            return new ExperimentFlagsProvider(experimentsOverridesProvider.get(), flagRepositoryProvider.get());
        }

        @Override
        public com.yandex.passport.internal.sloth.SlothDependenciesFactory getSlothDependenciesFactory() {
            return slothDependenciesFactoryProvider.get();
        }

        /**
         * The three sloth configuration getters below each return their own provider's value and
         * share nothing here.
         */
        @Override
        public com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration getSlothStandalonePerformConfiguration() {
            return slothStandalonePerformConfigurationProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.menu.SlothUserMenuPerformConfiguration getSlothUserMenuPerformConfiguration() {
            return slothUserMenuPerformConfigurationProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardPerformConfiguration getSlothWebCardPerformConfiguration() {
            return slothWebCardPerformConfigurationProvider.get();
        }

        @Override
        public com.yandex.passport.internal.social.SmartLockDelegate getSmartLockDelegate() {
            return provideSmartLockDelegateProvider.get();
        }

        /**
         * Separate from getSmartLockDelegate above: each of the two getters reads its own
         * provider.
         */
        @Override
        public com.yandex.passport.internal.sloth.smartlock.SmartLockInterface getSmartLockInterface() {
            return provideSmartLockInterfaceProvider.get();
        }

        @Override
        public com.yandex.passport.internal.smsretriever.SmsRetrieverHelper getSmsRetrieverHelper() {
            return smsRetrieverHelperProvider.get();
        }

        /**
         * The name refers to a social browser reporter, but the returned type is
         * ActivityEventReporter.
         */
        @Override
        public com.yandex.passport.internal.analytics.ActivityEventReporter getSocialBrowserReporter() {
            return socialBrowserReporterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.SocialEventReporter getSocialReporter() {
            return socialReporterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper getSsoAccountsSyncHelper() {
            return ssoAccountsSyncHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.sso.SsoContentProviderHelper getSsoContentProviderHelper() {
            return ssoContentProviderHelperProvider.get();
        }

        /**
         * Returns the DomikStatefulReporter; the getter is named for a stateful reporter rather
         * than the type.
         */
        @Override
        public DomikStatefulReporter getStatefulReporter() {
            return domikStatefulReporterProvider.get();
        }

        /**
         * The getter name starts with get, as the others do, but the provider field drops it:
         * suggestedLanguageUseCaseProvider.
         */
        @Override
        public GetSuggestedLanguageUseCase getSuggestedLanguageUseCase() {
            return suggestedLanguageUseCaseProvider.get();
        }

        /**
         * Named a sync adapter, it returns an AccountsSyncer from syncAdapterProvider.
         */
        @Override
        public com.yandex.passport.internal.core.sync.AccountsSyncer getSyncAdapter() {
            return syncAdapterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.sync.SyncHelper getSyncHelper() {
            return provideSyncHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.report.reporters.TokenActionReporter getTokenActionReporter() {
            return tokenActionReporterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase getUpdateBadgesConfigUseCase() {
            return updateBadgesConfigUseCaseProvider.get();
        }

        /**
         * Named a URL dispatcher, it returns a UrlProvider from provideBaseUrlDispatcherProvider.
         */
        @Override
        public com.yandex.passport.internal.network.UrlProvider getUrlDispatcher() {
            return provideBaseUrlDispatcherProvider.get();
        }

        /**
         * Builds a new UrlRestorer per call from the stored application context and three provider
         * values. The context is the field itself, while the analytics helper, locale helper and
         * application details come from their providers each time.
         */
        @Override
        public com.yandex.passport.internal.network.UrlRestorer getUrlRestorer() {
            // The locale helper here comes from the same localeHelperProvider that getLocaleHelper
            // uses.
            return new com.yandex.passport.internal.network.UrlRestorer(setApplicationContext,
                    provideAnalyticsHelperProvider.get(), localeHelperProvider.get(),
                    bindApplicationDetailsProvider.get());
        }

        @Override
        public com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender getUserMenuEventSender() {
            return userMenuEventSenderProvider.get();
        }

        @Override
        public com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender getWebCardEventSender() {
            return webCardEventSenderProvider.get();
        }

        /**
         * Creates a new WebCaseFactory per call, passing the client chooser from
         * provideBackendClientChooserProvider, the same source getClientChooser returns.
         */
        @Override
        public com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory getWebCaseFactory() {
            return new com.yandex.passport.internal.ui.webview.webcases.WebCaseFactory(provideBackendClientChooserProvider.get());
        }
    }
}
