/*
 * Builds part of the dependency graph for the Passport process. initialize2 turns module
 * parameters and already-built providers into providers for push subscription, account announcing
 * and updating, backend requests, account sync, login, experiments and diary recording. Each
 * binding comes from its factory's create call, which receives the current values of the provider
 * fields it depends on, so each assignment has to come after the assignments of the fields it
 * reads. Most bindings are wrapped in dagger.internal.DoubleCheck.provider, which caches the first
 * instance so the component hands out one shared object. The request factories and several use
 * cases stay unwrapped and yield a new object on each get(). The accounts-changes announcer and
 * the accounts updater are completed through DelegateFactory.setDelegate, so bindings built
 * earlier that hold them resolve to the final objects.
 */
package com.yandex.passport.internal.di.component;
import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.AppBindReporter;
import com.yandex.passport.internal.analytics.AuthByTrackReporter;
import com.yandex.passport.internal.analytics.SocialBrowserReporter_Factory;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer;
import com.yandex.passport.internal.di.module.PassportModule;
import com.yandex.passport.internal.di.module.PassportModule_ProvideAccountsUpdaterFactory;
import com.yandex.passport.internal.features.DearDiaryFeature;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsParser;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest;
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;
import com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest_ResultTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.AccountUpgradeReporter;
import com.yandex.passport.internal.report.reporters.ExperimentReporter;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase_Factory;
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase_Factory;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;

/**
 * Encloses the component implementation as a private static nested class. The outer class is
 * final, so it cannot be subclassed.
 */
public final class DaggerPassportProcessGlobalComponent {
  /**
   * Implements PassportProcessGlobalComponent by keeping one javax.inject.Provider field per
   * binding. A create call copies the field's value at the moment it runs, so a field that has not
   * been assigned yet would be passed on as null (Java's default for an unassigned reference
   * field). This is why the order of assignments inside initialize2 matters.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * initialize2 only reads this field, passing it to the AccountsChangesAnnouncer factory that
     * becomes the announcer's delegate.
     */
    private javax.inject.Provider<com.yandex.passport.internal.helper.AccountLastActionHelper> accountLastActionHelperProvider;

    /**
     * Assigned from AccountSynchronizer_Factory and cached. SyncAdapter and PersonProfileHelper
     * read it, so both must be built after it.
     */
    private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountSynchronizer> accountSynchronizerProvider;

    private javax.inject.Provider<com.yandex.passport.legacy.analytics.AccountTracker> accountTrackerProvider;

    /**
     * Cached reporter built from the event reporter and the reporting feature.
     * GetUpgradeStatusUseCase receives it right after it is assigned.
     */
    private javax.inject.Provider<AccountUpgradeReporter> accountUpgradeReporterProvider;

    private javax.inject.Provider<AccountsBackuper> accountsBackuperProvider;

    /**
     * initialize2 never reassigns this field. It receives its delegate through setDelegate, so any
     * binding that captured it earlier keeps a working reference.
     */
    private javax.inject.Provider<com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer> accountsChangesAnnouncerProvider;

    private javax.inject.Provider<AccountsChangesSelfAnnouncer> accountsChangesSelfAnnouncerProvider;

    private javax.inject.Provider<AccountsSaver> accountsSaverProvider;

    private javax.inject.Provider<com.yandex.passport.internal.core.announcing.AnnouncingHelper> announcingHelperProvider;

    private javax.inject.Provider<AppBindReporter> appBindReporterProvider;

    /**
     * Cached cookie-login use case. It combines fetch-and-save of the master account with the
     * master-token-by-cookie request and the token action reporter.
     */
    private javax.inject.Provider<com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase> authByCookieUseCaseProvider;

    private javax.inject.Provider<AuthByTrackReporter> authByTrackReporterProvider;

    private javax.inject.Provider<com.yandex.passport.internal.authsdk.AuthSdkProviderHelper> authSdkProviderHelperProvider;

    private javax.inject.Provider<com.yandex.passport.internal.helper.AuthorizationInTrackHelper> authorizationInTrackHelperProvider;

    /**
     * Assigned inside the argument list of the password result transformer's create call. One
     * cached instance is therefore shared by that transformer, the password request and
     * PersonProfileHelper.
     */
    private javax.inject.Provider<com.yandex.passport.internal.report.reporters.AuthorizationReporter> authorizationReporterProvider;

    /**
     * Left unwrapped, so each get() builds a new password request from the same dispatchers, HTTP
     * use case, reporters and request factory.
     */
    private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest> authorizeByPasswordRequestProvider;

    /**
     * Also unwrapped: each get() yields a new use case that wraps the password request and the
     * authorization-result processing.
     */
    private javax.inject.Provider<com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase> authorizeByPasswordUseCaseProvider;

    private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;

    /**
     * initialize2 only reads this reporter. Every backend request built here takes it together
     * with the dispatchers and the retrying OkHttp use case.
     */
    private javax.inject.Provider<com.yandex.passport.internal.report.reporters.BackendReporter> backendReporterProvider;

    private javax.inject.Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;

    private javax.inject.Provider<com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper> bindPhoneHelperProvider;

    private javax.inject.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;

    private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest> checkLinkageRequestProvider;

    private javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;

    private javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenGettingInteractor> clientTokenGettingInteractorProvider;

    private javax.inject.Provider<com.yandex.passport.internal.network.CommonBackendQuery> commonBackendQueryProvider;

    /**
     * Cached CompleteStatusRequest. It is read only by GetUpgradeStatusUseCase, which the modern
     * account refresher depends on.
     */
    private javax.inject.Provider<CompleteStatusRequest> completeStatusRequestProvider;

    private javax.inject.Provider<com.yandex.passport.internal.ContextUtils> contextUtilsProvider;

    private javax.inject.Provider<com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer> corruptedAccountRepairerProvider;

    private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest> countrySuggestionRequestProvider;

    /**
     * Cached use case over the country suggestion request. BindPhoneHelper receives it alongside
     * the suggested-language use case.
     */
    private javax.inject.Provider<com.yandex.passport.internal.usecase.CountrySuggestionUseCase> countrySuggestionUseCaseProvider;

    private javax.inject.Provider<com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;

    private javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountManager> currentAccountManagerProvider;

    /**
     * Cached feature object built from the flag repository. DiaryRecorder is the only binding here
     * that receives it.
     */
    private javax.inject.Provider<DearDiaryFeature> dearDiaryFeatureProvider;

    private javax.inject.Provider<com.yandex.passport.internal.helper.DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;

    private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder> diaryArgumentsRecorderProvider;

    private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryEntityRecorder> diaryEntityRecorderProvider;

    private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryRecorder> diaryRecorderProvider;

    private javax.inject.Provider<DomikStatefulReporter> domikStatefulReporterProvider;

    private javax.inject.Provider<EventReporter> eventReporterProvider;

    /**
     * Assigned inside the ExperimentsParser create call. The parser and ExperimentsFetcher
     * therefore share one cached reporter.
     */
    private javax.inject.Provider<ExperimentReporter> experimentReporterProvider;

    private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsFetcher> experimentsFetcherProvider;

    private javax.inject.Provider<ExperimentsOverrides> experimentsOverridesProvider;

    /**
     * Unwrapped, so each get() yields a new parser. Each parser is bound to the one cached
     * ExperimentReporter.
     */
    private javax.inject.Provider<ExperimentsParser> experimentsParserProvider;

    private javax.inject.Provider<ExperimentsRequest> experimentsRequestProvider;

    /**
     * Cached updater combining the experiments holder, clock, permission manager and the unwrapped
     * enqueue performer.
     */
    private javax.inject.Provider<ExperimentsUpdater> experimentsUpdaterProvider;

    /**
     * Unwrapped use case that chains FetchMasterAccountUseCase with AccountsSaver.
     * AuthByCookieUseCase is its only consumer here.
     */
    private javax.inject.Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;

    /**
     * Unwrapped. LoginController and FetchAndSaveMasterAccountUseCase each receive this provider,
     * and every get() builds a new use case.
     */
    private javax.inject.Provider<com.yandex.passport.internal.usecase.FetchMasterAccountUseCase> fetchMasterAccountUseCaseProvider;

    private javax.inject.Provider<com.yandex.passport.internal.flags.FlagRepository> flagRepositoryProvider;

    /**
     * Cached use case over GetUserInfoRequest. It feeds both the modern account refresher and
     * FetchMasterAccountUseCase.
     */
    private javax.inject.Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;

    private javax.inject.Provider<com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter> getAuthorizationUrlReporterProvider;

    /**
     * Cached request whose provider feeds UpdateChildrenInfoUseCase, and through it the modern
     * account refresher.
     */
    private javax.inject.Provider<GetChildrenInfoRequest> getChildrenInfoRequestProvider;

    // Wires push, account, request, reporter and diary bindings.
    private void initialize2(final com.yandex.passport.internal.di.module.CommonBindingsModule commonBindingsModuleParam,
        final com.yandex.passport.internal.di.module.DatabaseModule databaseModuleParam,
        final com.yandex.passport.internal.di.module.NetworkModule networkModuleParam,
        final PassportModule passportModuleParam, final Context setApplicationContextParam,
        final IReporterInternal provideMetricaParam,
        final com.yandex.passport.internal.properties.PassportProperties setPropertiesParam) {
      // Start of a push chain in which each provider wraps the one before it. The result of
      // PushRegistrarFactory is stored as greatAgainPushSubscriptionManagerProvider and goes into
      // PushWorkerFactory; that result goes into PushManagerFactory, whose result goes into
      // PushReceiverFactory. The end of the chain, pushSubscriptionSchedulerProvider, is used by
      // the announcer delegate, ClientTokenDroppingInteractor and InternalProviderHelper.
      this.greatAgainPushSubscriptionManagerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.push.PushRegistrarFactory.create(setPropertiesProvider, pushSubscriberProvider, provideAccountsRetrieverProvider, provideGcmSubscriptionsDaoProvider, provideExtraUidsForPushSubscriptionDaoProvider, hashEncoderProvider, pushAvailabilityDetectorProvider, currentAccountManagerProvider, pushReporterProvider, provideDatabaseHelperProvider, flagRepositoryProvider));
      // Built by PushWorkerFactory from the dispatchers, preference storage and the provider
      // assigned just above. It must therefore stay after that assignment.
      this.passportPushRegistrationUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.push.PushWorkerFactory.create(provideCoroutineDispatchersProvider, preferenceStorageProvider, greatAgainPushSubscriptionManagerProvider));
      // Stored as subscriptionEnqueuePerformerProvider. It adds the application context and
      // coroutine scopes to the worker provider from the previous step.
      this.subscriptionEnqueuePerformerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.push.PushManagerFactory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider, passportPushRegistrationUseCaseProvider));
      // The last link of the push chain. It gates on the permission manager and flag repository
      // inputs and hands work to the enqueue performer from the previous step.
      this.pushSubscriptionSchedulerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.push.PushReceiverFactory.create(setApplicationContextProvider, setPropertiesProvider, providePermissionManagerProvider, flagRepositoryProvider, subscriptionEnqueuePerformerProvider));
      // Cached self-announcer that needs only the application context. It must be assigned before
      // the announcer delegate is set.
      this.accountsChangesSelfAnnouncerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer_Factory.create(setApplicationContextProvider));
      // The announcer field is not reassigned here. It is passed to dagger.internal.DelegateFactory.a together with the new
      // factory, so any factory built earlier that captured this field keeps the same object. This
      // call needs the scheduler from 152 and the self-announcer from 153, so it must stay after
      // both.
      dagger.internal.DelegateFactory.setDelegate(accountsChangesAnnouncerProvider, dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.announcing.AccountsChangesAnnouncer_Factory.create(announcingHelperProvider, accountsBackuperProvider, pushSubscriptionSchedulerProvider, accountsChangesSelfAnnouncerProvider, ssoAnnouncerProvider, accountLastActionHelperProvider)));
      // The accounts-updater field follows the same dagger.internal.DelegateFactory.a pattern as the announcer above, so
      // objects that already captured it keep working. It reads accountsChangesAnnouncerProvider,
      // which is why it must come after 154. Most of the account, token and linkage bindings below
      // take this field.
      dagger.internal.DelegateFactory.setDelegate(provideAccountsUpdaterProvider, dagger.internal.DoubleCheck.provider(PassportModule_ProvideAccountsUpdaterFactory.create(passportModuleParam, provideAndroidAccountManagerHelperProvider, accountsChangesAnnouncerProvider, provideEventReporterProvider, masterTokenRevokerProvider, tokenActionReporterProvider)));
      // The request factory is passed to 158 as created, without dagger.internal.DoubleCheck.b, unlike the request it
      // feeds.
      this.requestFactoryProvider3 = com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // First of four UsingMasterTokenRequestUseCase providers, each wrapped in its own
      // DoubleCheck. CompleteStatus, GetUserInfo, GetChildrenInfo and SendAuthToTrack requests
      // each receive a separate cached instance, even though all four are built from the same
      // dispatchers and tombstone manager.
      this.usingMasterTokenRequestUseCaseProvider = dagger.internal.DoubleCheck.provider(UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      // Follows the request pattern used throughout this method: dispatchers, retrying OkHttp use
      // case and backend reporter, plus the unwrapped request factory and the master-token use
      // case created just above.
      this.completeStatusRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider3, usingMasterTokenRequestUseCaseProvider));
      // Reads provideAccountsUpdaterProvider, which already has its delegate at this point. The
      // stash updater therefore writes through the final accounts updater and uses the clock.
      this.upgradeStatusStashUpdaterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.upgrader.UpgradeStatusStashUpdater_Factory.create(provideAccountsUpdaterProvider, provideClockProvider));
      this.accountUpgradeReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AccountUpgradeReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Depends on the four providers assigned in the steps just above it (CompleteStatusRequest,
      // stash updater and upgrade reporter) plus the accounts retriever and context utils. Moving
      // it earlier would pass unassigned (null) fields to create.
      this.getUpgradeStatusUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase_Factory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, completeStatusRequestProvider, contextUtilsProvider, upgradeStatusStashUpdaterProvider, accountUpgradeReporterProvider));
      // Unwrapped transformer that takes only the clock. The GetUserInfo request receives this
      // provider, so each get() returns a new transformer.
      this.responseTransformerProvider = com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest_ResponseTransformer_Factory.create(provideClockProvider);
      this.requestFactoryProvider4 = GetUserInfoRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.usingMasterTokenRequestUseCaseProvider2 = dagger.internal.DoubleCheck.provider(UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      // The result transformer comes from a create() call that takes no arguments. It is built
      // inline instead of being stored in a field.
      this.getUserInfoRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, responseTransformerProvider, GetUserInfoRequest_ResultTransformer_Factory.create(), requestFactoryProvider4, usingMasterTokenRequestUseCaseProvider2));
      this.requestFactoryProvider5 = com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.usingMasterTokenRequestUseCaseProvider3 = dagger.internal.DoubleCheck.provider(UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      this.getChildrenInfoRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider5, usingMasterTokenRequestUseCaseProvider3));
      // Unwrapped, so the modern account refresher gets a provider that builds a new children-info
      // use case on each get().
      this.updateChildrenInfoUseCaseProvider = com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase_Factory.create(provideCoroutineDispatchersProvider, getChildrenInfoRequestProvider, provideDatabaseHelperProvider);
      // Cached sync reporter over the analytics tracker wrapper. Both the modern account refresher
      // and AccountSynchronizer receive it.
      this.syncReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.SyncReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      this.getAllUserInfoUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.GetAllUserInfoUseCase_Factory.create(provideCoroutineDispatchersProvider, getUserInfoRequestProvider));
      // Cached feature object read from the flag repository. The modern account refresher and
      // FetchMasterAccountUseCase both take it.
      this.megaUserInfoFeatureProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.features.MegaUserInfoFeature_Factory.create(flagRepositoryProvider));
      // Aggregates the upgrade-status, user-info, children-info and all-user-info providers with
      // the sync reporter, feature flag, database and UI language. Every one of these must be
      // assigned above this line.
      this.provideModernAccountRefresherProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.PassportModule_ProvideModernAccountRefresherFactory.create(passportModuleParam, provideAccountsUpdaterProvider, provideClockProvider, provideCoroutineDispatchersProvider, getUpgradeStatusUseCaseProvider, getUserInfoRequestProvider, updateChildrenInfoUseCaseProvider, syncReporterProvider, getAllUserInfoUseCaseProvider, megaUserInfoFeatureProvider, provideDatabaseHelperProvider, bindUiLanguageProvider));
      // Linkage chain: LinkageUpdater writes through the accounts updater, CheckLinkageRequest
      // queries the backend, and LinkageRefresher joins the two with the master credentials.
      this.linkageUpdaterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkageUpdater_Factory.create(provideAccountsUpdaterProvider));
      this.requestFactoryProvider6 = com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Unlike most requests here, both transformers come from no-argument create() calls inlined
      // in the argument list.
      this.checkLinkageRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest_ResponseTransformer_Factory.create(), com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest_ResultTransformer_Factory.create(), requestFactoryProvider6));
      this.linkageRefresherProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkageRefresher_Factory.create(linkageUpdaterProvider, checkLinkageRequestProvider, masterCredentialsProvider));
      // Combines the modern refresher, the corrupted-account repairer and the linkage refresher
      // with the Android account manager helper, retriever and sync reporter. SyncAdapter,
      // assigned next, wraps this synchronizer.
      this.accountSynchronizerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.accounts.AccountSynchronizer_Factory.create(setApplicationContextProvider, provideAndroidAccountManagerHelperProvider, provideModernAccountRefresherProvider, corruptedAccountRepairerProvider, linkageRefresherProvider, provideAccountsRetrieverProvider, syncReporterProvider));
      this.syncAdapterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.sync.SyncAdapter_Factory.create(setApplicationContextProvider, accountSynchronizerProvider));
      // Unwrapped use case over AccountsSaver, the database helper and the token action reporter.
      // Each get() from the password use case builds a new one.
      this.processAuthorizationResultUseCaseProvider = com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase_Factory.create(provideCoroutineDispatchersProvider, accountsSaverProvider, provideDatabaseHelperProvider, tokenActionReporterProvider);
      // The inline assignment both stores the cached AuthorizationReporter and passes it to the
      // result transformer. This must happen before the password request and PersonProfileHelper
      // read the field.
      this.resultTransformerProvider = com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest_ResultTransformer_Factory.create(this.authorizationReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.AuthorizationReporter_Factory.create(eventReporterProvider, reportingFeatureProvider)));
      this.requestFactoryProvider7 = com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.authorizeByPasswordRequestProvider = com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, resultTransformerProvider, requestFactoryProvider7, authorizationReporterProvider);
      // Reads setPropertiesProvider in addition to the request and the result processing.
      // LoginController is its only consumer in this method.
      this.authorizeByPasswordUseCaseProvider = com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase_Factory.create(provideCoroutineDispatchersProvider, processAuthorizationResultUseCaseProvider, authorizeByPasswordRequestProvider, setPropertiesProvider);
      this.fetchMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.FetchMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider, getAllUserInfoUseCaseProvider, tokenActionReporterProvider, megaUserInfoFeatureProvider, provideDatabaseHelperProvider, bindUiLanguageProvider, provideAccountsUpdaterProvider, provideAccountsRetrieverProvider);
      this.requestFactoryProvider8 = SuggestedLanguageRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Suggested-language chain: this request, a cached reporter and the use case that combines
      // them with the UI language provider. The use case feeds LoginController and
      // BindPhoneHelper.
      this.suggestedLanguageRequestProvider = dagger.internal.DoubleCheck.provider(SuggestedLanguageRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider8));
      this.suggestedLanguageReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SuggestedLanguageReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      this.suggestedLanguageUseCaseProvider = dagger.internal.DoubleCheck.provider(SuggestedLanguageUseCase_Factory.create(provideCoroutineDispatchersProvider, bindUiLanguageProvider, suggestedLanguageRequestProvider, suggestedLanguageReporterProvider));
      // Cached controller that needs the password use case, the master-account fetch use case and
      // the suggested-language use case. All three are assigned above it.
      this.loginControllerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.account.LoginController_Factory.create(provideBackendClientChooserProvider, accountsSaverProvider, setPropertiesProvider, provideDatabaseHelperProvider, tokenActionReporterProvider, provideBackendParserProvider, authorizeByPasswordUseCaseProvider, fetchMasterAccountUseCaseProvider, suggestedLanguageUseCaseProvider));
      // Built from NetworkModule with the event reporter and application context, so it depends on
      // networkModuleParam rather than on other bindings.
      this.provideSmartLockDelegateProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.NetworkModule_ProvideSmartLockDelegateFactory.create(networkModuleParam, provideEventReporterProvider, setApplicationContextProvider));
      this.loadAccountsUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.LoadAccountsUseCase_Factory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider));
      // Cached image-loading client derived from the shared OkHttp client provider through
      // NetworkModule.
      this.provideImageLoadingClientProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.NetworkModule_ProvideImageLoadingClientFactory.create(networkModuleParam, provideOkHttpClientProvider));
      this.accountTrackerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.legacy.analytics.AccountTracker_Factory.create(provideAndroidAccountManagerHelperProvider, provideEventReporterProvider));
      this.authSdkProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.authsdk.AuthSdkProviderHelper_Factory.create(provideAccountsRetrieverProvider));
      // Cached interactor that reads both the current and the legacy database helpers and updates
      // accounts through the delegated accounts updater.
      this.clientTokenGettingInteractorProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.tokens.ClientTokenGettingInteractor_Factory.create(provideDatabaseHelperProvider, provideLegacyDatabaseHelperProvider, provideBackendClientChooserProvider, provideAccountsUpdaterProvider, provideEventReporterProvider));
      this.smsRetrieverHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.smsretriever.SmsRetrieverHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider));
      // Cached notification helper. It receives pushSubscriberProvider directly, not the push
      // chain built at the start of this method.
      this.notificationHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.push.NotificationHelper_Factory.create(setApplicationContextProvider, provideAccountsRetrieverProvider, provideEventReporterProvider, pushReporterProvider, provideAnalyticalIdentifiersProvider, bindApplicationDetailsProvider, pushSubscriberProvider));
      // Experiments chain: the request factory, a cached request with an inline no-argument
      // response transformer, the parser, and the fetcher that ties them to the experiments holder
      // and analytical identifiers.
      this.requestFactoryProvider9 = com.yandex.passport.internal.network.backend.requests.ExperimentsRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.experimentsRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.ExperimentsRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, com.yandex.passport.internal.network.backend.requests.ExperimentsRequest_ResponseTransformer_Factory.create(), requestFactoryProvider9));
      this.experimentsParserProvider = com.yandex.passport.internal.flags.experiments.ExperimentsParser_Factory.create(this.experimentReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.ExperimentReporter_Factory.create(eventReporterProvider, reportingFeatureProvider)));
      // Receives the same cached ExperimentReporter as the parser, because the reporter field was
      // assigned inside the parser's create call.
      this.experimentsFetcherProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.flags.experiments.ExperimentsFetcher_Factory.create(experimentsRequestProvider, provideExperimentsHolderProvider, experimentsParserProvider, experimentReporterProvider, provideAnalyticalIdentifiersProvider));
      // Unwrapped enqueue performer built from the context, scopes and dispatchers. Each get() by
      // the cached ExperimentsUpdater yields a new one.
      this.updateEnqueuePerformerProvider = com.yandex.passport.internal.flags.experiments.ExperimentsUpdateEnqueuePerformer_Factory.create(setApplicationContextProvider, provideCoroutineScopesProvider, provideCoroutineDispatchersProvider);
      this.experimentsUpdaterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.flags.experiments.ExperimentsUpdater_Factory.create(provideExperimentsHolderProvider, provideClockProvider, providePermissionManagerProvider, updateEnqueuePerformerProvider));
      this.domikStatefulReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.DomikStatefulReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Cached debug-info utility built through PassportModule. It reads the experiments holder
      // and accounts retriever, and InternalProviderHelper takes it later.
      this.provideDebugInfoUtilProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.PassportModule_ProvideDebugInfoUtilFactory.create(passportModuleParam, setApplicationContextProvider, provideAnalyticsHelperProvider, provideAndroidAccountManagerHelperProvider, provideAccountsRetrieverProvider, provideExperimentsHolderProvider));
      this.requestFactoryProvider10 = com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      this.countrySuggestionRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider10));
      // Cached use case over the country suggestion request. It must precede BindPhoneHelper,
      // which reads it two steps later.
      this.countrySuggestionUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.CountrySuggestionUseCase_Factory.create(provideCoroutineDispatchersProvider, countrySuggestionRequestProvider));
      this.bindPhoneHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper_Factory.create(provideBackendClientChooserProvider, provideAccountsRetrieverProvider, provideAccountsUpdaterProvider, suggestedLanguageUseCaseProvider, countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
      // Cached helper that combines preference storage, current-account state, both database
      // helpers, the event reporter, properties and the clock.
      this.currentAccountAnalyticsHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper_Factory.create(setApplicationContextProvider, preferenceStorageProvider, currentAccountManagerProvider, provideDatabaseHelperProvider, provideEventReporterProvider, setPropertiesProvider, provideLegacyDatabaseHelperProvider, provideClockProvider));
      this.requestFactoryProvider11 = com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Unwrapped, so PersonProfileHelper's provider builds a new XToken request on each get().
      // Its request factory has no master-credentials input.
      this.authorizeByXTokenRequestProvider = com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider11);
      this.userInfoReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.UserInfoReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      this.getAuthorizationUrlReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.GetAuthorizationUrlReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Needs accountSynchronizerProvider, the XToken request, the user-info and authorization-URL
      // reporters, and the AuthorizationReporter assigned inline earlier. All of these must
      // precede it.
      this.personProfileHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.PersonProfileHelper_Factory.create(provideAccountsRetrieverProvider, provideBackendClientChooserProvider, accountSynchronizerProvider, preferenceStorageProvider, provideClockProvider, contextUtilsProvider, authorizeByXTokenRequestProvider, userInfoReporterProvider, getAuthorizationUrlReporterProvider, authorizationReporterProvider));
      // Cached SSO helper built from the applications resolver, accounts sync helper and token
      // action reporter.
      this.ssoContentProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.sso.SsoContentProviderHelper_Factory.create(ssoApplicationsResolverProvider, ssoAccountsSyncHelperProvider, tokenActionReporterProvider));
      this.requestFactoryProvider12 = SendAuthToTrackRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Fourth separate cached master-token use case, reserved for SendAuthToTrackRequest.
      this.usingMasterTokenRequestUseCaseProvider4 = dagger.internal.DoubleCheck.provider(UsingMasterTokenRequestUseCase_Factory.create(provideCoroutineDispatchersProvider, provideMasterTokenTombstoneManagerProvider));
      this.sendAuthToTrackRequestProvider = dagger.internal.DoubleCheck.provider(SendAuthToTrackRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider12, usingMasterTokenRequestUseCaseProvider4));
      // The device-code result transformer takes the analytics tracker wrapper. The request
      // factory on the next line also receives masterCredentialsProvider.
      this.resultTransformerProvider2 = com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest_ResultTransformer_Factory.create(provideAnalyticsTrackerWrapperProvider);
      this.requestFactoryProvider13 = com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider, masterCredentialsProvider);
      this.getDeviceCodeRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest_ResponseTransformer_Factory.create(), resultTransformerProvider2, requestFactoryProvider13));
      this.sendAuthToTrackReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.reporters.SendAuthToTrackReporter_Factory.create(eventReporterProvider, reportingFeatureProvider));
      // Combines the send-auth-to-track request, the device-code request and its reporter with the
      // backend client chooser and the accounts retriever.
      this.deviceAuthorizationHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.DeviceAuthorizationHelper_Factory.create(provideBackendClientChooserProvider, provideAccountsRetrieverProvider, sendAuthToTrackRequestProvider, getDeviceCodeRequestProvider, sendAuthToTrackReporterProvider));
      // Each of these three reporters wraps the analytics tracker wrapper in its own DoubleCheck,
      // so they are separate cached objects.
      this.appBindReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.AppBindReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      this.socialBrowserReporterProvider = dagger.internal.DoubleCheck.provider(SocialBrowserReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      this.authByTrackReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.AuthByTrackReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Unwrapped composition of the unwrapped fetch use case and AccountsSaver. The cookie use
      // case below receives this provider.
      this.fetchAndSaveMasterAccountUseCaseProvider = com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase_Factory.create(provideCoroutineDispatchersProvider, fetchMasterAccountUseCaseProvider, accountsSaverProvider);
      // The cookie token request repeats the device-code shape: an analytics-backed result
      // transformer, a request factory with master credentials, and an inline response
      // transformer.
      this.resultTransformerProvider3 = com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest_ResultTransformer_Factory.create(provideAnalyticsTrackerWrapperProvider);
      this.requestFactoryProvider14 = com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider, masterCredentialsProvider);
      this.getMasterTokenByCookieRequestProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest_Factory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest_ResponseTransformer_Factory.create(), resultTransformerProvider3, requestFactoryProvider14));
      // Cached cookie-login use case. It needs the fetch-and-save provider and the cookie token
      // request assigned just above.
      this.authByCookieUseCaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase_Factory.create(provideCoroutineDispatchersProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCookieRequestProvider, tokenActionReporterProvider));
      this.socialReporterProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.analytics.SocialReporter_Factory.create(provideAnalyticsTrackerWrapperProvider));
      // Cached interactor that uses the push subscription scheduler from the start of this method
      // alongside both database helpers and the accounts retriever.
      this.clientTokenDroppingInteractorProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor_Factory.create(provideDatabaseHelperProvider, provideLegacyDatabaseHelperProvider, provideEventReporterProvider, pushSubscriptionSchedulerProvider, provideAccountsRetrieverProvider));
      this.linkageCandidateFinderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkageCandidateFinder_Factory.create(provideAccountsRetrieverProvider, provideClockProvider));
      // Cached performer that modifies accounts through the delegated accounts updater and talks
      // to the backend via the client chooser.
      this.linkagePerformerProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.core.linkage.LinkagePerformer_Factory.create(provideAccountsRetrieverProvider, provideAccountsUpdaterProvider, provideBackendClientChooserProvider));
      this.authorizationInTrackHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.helper.AuthorizationInTrackHelper_Factory.create(setApplicationContextProvider, provideBackendClientChooserProvider, provideAccountsRetrieverProvider));
      // The widest aggregation in this method. Every provider it lists must already be assigned.
      // The push handler argument comes from PushHandlerFactory.getInstance() instead of a create
      // call with providers.
      this.internalProviderHelperProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.provider.InternalProviderHelper_Factory.create(preferenceStorageProvider, provideAccountsRetrieverProvider, provideAccountsUpdaterProvider, provideBackendClientChooserProvider, provideEventReporterProvider, clientTokenDroppingInteractorProvider, notificationHelperProvider, pushSubscriptionSchedulerProvider, linkageCandidateFinderProvider, linkagePerformerProvider, provideDebugInfoUtilProvider, personProfileHelperProvider, authorizationInTrackHelperProvider, experimentsOverridesProvider, com.yandex.passport.internal.push.PushHandlerFactory.getInstance()));
      // Diary chain: feature flag, passport database (assigned inline inside the DAO's create
      // call), method DAO, entity recorder, arguments recorder, and DiaryRecorder on top.
      this.dearDiaryFeatureProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.features.DearDiaryFeature_Factory.create(flagRepositoryProvider));
      // The inline assignment caches the passport database and passes it straight to the DAO
      // factory. Both are cached, so the DAO and the database are each built once.
      this.provideDiaryMethodDaoProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvideDiaryMethodDaoFactory.create(databaseModuleParam, this.providePassportDatabaseProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.di.module.DatabaseModule_ProvidePassportDatabaseFactory.create(databaseModuleParam, setApplicationContextProvider))));
      this.diaryEntityRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryEntityRecorder_Factory.create(provideCoroutineDispatchersProvider, provideDiaryMethodDaoProvider));
      this.diaryArgumentsRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder_Factory.create(provideClockProvider, diaryEntityRecorderProvider));
      // Cached recorder combining the feature flag, clock, dispatchers and both recorders. The
      // entity recorder is shared with the arguments recorder through the same cached provider.
      this.diaryRecorderProvider = dagger.internal.DoubleCheck.provider(com.yandex.passport.internal.report.diary.DiaryRecorder_Factory.create(dearDiaryFeatureProvider, provideClockProvider, diaryEntityRecorderProvider, diaryArgumentsRecorderProvider, provideCoroutineDispatchersProvider));
      // Unwrapped factory built from the same request creator and common query as the other
      // request factories. Nothing in initialize2 reads it after this assignment.
      this.requestFactoryProvider15 = com.yandex.passport.internal.network.backend.requests.BackendRequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
    }

  }

}
