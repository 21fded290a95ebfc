/*
 * Wires together the passport process's object graph: the authorization requests, use cases,
 * reporters, storage, feature flags, experiments and network clients it runs on. The outer class
 * is a holder that cannot be instantiated; its static builder() is the way in. The builder's
 * concrete type is hidden behind the PassportProcessGlobalComponent.Builder interface. The nested
 * implementation keeps one javax.inject.Provider per dependency. A provider's get() is what
 * creates or fetches an instance, so nothing in the graph needs to exist until some consumer asks
 * for it.
 */
package com.yandex.passport.internal.di.component;

import android.content.ClipboardManager;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.FlowAnalyticsReporter;
import com.yandex.passport.internal.analytics.TrackAnalytics;
import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.announcing.AccountsChangesSelfAnnouncer;
import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.features.MetricaLoggingFeature;
import com.yandex.passport.internal.features.DeleteAccountFeature;
import com.yandex.passport.internal.features.MegaUserInfoFeature;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.flags.experiments.ExperimentsParser;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest;
import com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest;
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest;
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest;
import com.yandex.passport.internal.network.backend.requests.GetChallengeRequest;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest;
import com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest;
import com.yandex.passport.internal.network.backend.requests.AuthRequest;
import com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest;
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest;
import com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest;
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest;
import com.yandex.passport.internal.report.ReportEventReporter;
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper;
import com.yandex.passport.internal.report.MetricaEventReporter;
import com.yandex.passport.internal.report.ReportSender;
import com.yandex.passport.internal.report.ReportParamsBuilder;
import com.yandex.passport.internal.report.reporters.UpgradeReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.UidReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.AuthReporter;
import com.yandex.passport.internal.report.reporters.FailureReporter;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.LoadLoginAccountsUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;

import java.util.Map;

/**
 * Final, with only static members and nested types, so it carries no state of its own. Everything
 * a running component holds lives in the fields of PassportProcessGlobalComponentImpl.
 */
public final class DaggerPassportProcessGlobalComponent {
    /**
     * The private constructor keeps outside code from creating instances. Together with final, it
     * leaves builder() as the only public entry point.
     */
    private DaggerPassportProcessGlobalComponent() {}

    /**
     * Each call returns a new Builder, so two callers never share one builder's configuration. The
     * declared return type is the interface, so callers can use only the methods
     * PassportProcessGlobalComponent.Builder declares.
     */
    public static PassportProcessGlobalComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Being private, this class can be reached by outside code only through the
     * PassportProcessGlobalComponent interface it implements. Being static, it keeps no hidden
     * reference to an enclosing instance. All of its shown state is the Provider fields below.
     * Whatever those providers hand out is what every consumer of one component instance shares.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * Each field holds a javax.inject.Provider, and calling get() on it yields the instance.
         * Whether that instance is fresh or shared depends on how the binding is scoped, not on
         * this declaration. The fields are declared in alphabetical order of their names, which
         * says nothing about which provider depends on which. None is final, so they can be
         * assigned after the object is constructed.
         */
        private javax.inject.Provider<com.yandex.passport.internal.helper.AccountLastActionHelper> accountLastActionHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountSynchronizer> accountSynchronizerProvider;
        private javax.inject.Provider<com.yandex.passport.legacy.analytics.AccountTracker> accountTrackerProvider;
        /**
         * The field name and the type differ. Code that consumes this provider receives
         * UpgradeReporter, the type imported at the top of the file.
         */
        private javax.inject.Provider<UpgradeReporter> accountUpgradeReporterProvider;
        private javax.inject.Provider<AccountsBackuper> accountsBackuperProvider;
        /**
         * The type is the AccountsAnnouncer interface from the announcing package.
         * AccountsChangesSelfAnnouncer, on the next line, is a separate binding with its own
         * provider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.announcing.AccountsAnnouncer> accountsChangesAnnouncerProvider;
        private javax.inject.Provider<AccountsChangesSelfAnnouncer> accountsChangesSelfAnnouncerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountRemover> accountsRemoverProvider;
        private javax.inject.Provider<AccountsSaver> accountsSaverProvider;
        private javax.inject.Provider<com.yandex.passport.internal.features.AdvancedLogoutFeature> advancedLogoutFeatureProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.announcing.AnnouncingHelper> announcingHelperProvider;
        /**
         * Yields FlowAnalyticsReporter. Any code that receives this provider gets that type,
         * whatever the field name suggests.
         */
        private javax.inject.Provider<FlowAnalyticsReporter> appBindReporterProvider;
        /**
         * Typed as Environment from internal.common. The ApplicationDetailsProvider binding from
         * the common module is held separately, in bindApplicationDetailsProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.common.Environment> applicationDetailsProviderImplProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase> authByCookieUseCaseProvider;
        /**
         * Yields TrackAnalytics from the analytics package. Code that depends on this provider
         * should expect that type.
         */
        private javax.inject.Provider<TrackAnalytics> authByTrackReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.AuthQrUseCase> authQrUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.authsdk.AuthSdkProviderHelper> authSdkProviderHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.auth.Authenticator> authenticatorProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.AuthorizationInTrackHelper> authorizationInTrackHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.AuthorizationReporter> authorizationReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.AuthorizeByMasterTokenForMailishUseCase> authorizeByMasterTokenForMailishUseCaseProvider;
        /**
         * AuthorizeByPasswordRequest and the AuthorizeByPasswordUseCase two lines below are
         * distinct bindings. The request and the use case each have their own provider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest> authorizeByPasswordRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase> authorizeByPasswordUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;
        /**
         * Typed as SocialAuthFlowStatefulReporter. The Autologin type is reached through
         * autoLoginUseCaseProvider on the next line.
         */
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.SocialAuthFlowStatefulReporter> autoLoginReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.autologin.Autologin> autoLoginUseCaseProvider;
        /**
         * Yields AnalyticsFromValueProvider from the reporters package. The analytics Logger
         * binding is held in provideBackendReporterProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.AnalyticsFromValueProvider> backendReporterProvider;
        private javax.inject.Provider<BadgesReporter> badgesReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.badges.PreferencesBadgesStorage> badgesStorageProvider;
        /**
         * Holds the concrete UrlProviderImpl. Consumers that depend on the UrlProvider interface
         * are served by provideBaseUrlDispatcherProvider instead. That is a separate field, so the
         * two providers are not interchangeable by type.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.UrlProviderImpl> baseUrlDispatcherImplProvider;
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer> beginChangePasswordFlowCommandPerformerProvider;
        /**
         * Bound to the ApplicationDetailsProvider interface from passport.common, unlike
         * applicationDetailsProviderImplProvider, whose type is Environment.
         */
        private javax.inject.Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;
        private javax.inject.Provider<com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper> bindPhoneHelperProvider;
        /**
         * Yields UidReporter, imported from the reporters package, rather than a type specific to
         * phone binding.
         */
        private javax.inject.Provider<UidReporter> bindPhoneNumberReporterProvider;
        private javax.inject.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.BootstrapHelper> bootstrapHelperProvider;
        private javax.inject.Provider<BouncerReporter> bouncerReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.features.ChallengeFeature> challengeFeatureProvider;
        /**
         * The provider's type is ChallengeHandler from ui.challenge. The ChallengeFeature flag on
         * the previous line is a separate binding.
         */
        private javax.inject.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeHelperProvider;
        /**
         * Typed as AuthReporter. Any consumer wired to this provider receives that reporter type.
         */
        private javax.inject.Provider<AuthReporter> challengeReporterProvider;
        /**
         * Yields GetSuspiciousUrlUseCase. Code that takes this provider should expect that type,
         * not a password-changing one.
         */
        private javax.inject.Provider<com.yandex.passport.internal.usecase.GetSuspiciousUrlUseCase> changePasswordUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest> checkLinkageRequestProvider;
        /**
         * Typed as FamilyChallengeFeature from the features package. GetChildrenInfoRequest has
         * its own provider further down.
         */
        private javax.inject.Provider<com.yandex.passport.internal.features.FamilyChallengeFeature> childrenInfoFeatureProvider;
        /**
         * ClientTokenDropper and ClientTokenFetcher, on the next line, are separate bindings in
         * core.tokens. MasterTokenRevoker is held in masterTokenRevokerProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDropper> clientTokenDroppingInteractorProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.tokens.ClientTokenFetcher> clientTokenGettingInteractorProvider;
        /**
         * Holds the concrete SystemClipboard. The Clipboard interface binding lives in
         * provideClipboardControllerProvider, and the platform ClipboardManager lives in
         * provideClipboardManagerProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.clipboard.SystemClipboard> clipboardControllerImplProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.CommonBackendQuery> commonBackendQueryProvider;
        /**
         * Yields ReportParamsBuilder. Reporters that need the common report parameters receive
         * that builder type.
         */
        private javax.inject.Provider<ReportParamsBuilder> commonParamsProvider;
        private javax.inject.Provider<CompleteStatusRequest> completeStatusRequestProvider;
        /**
         * Typed as LocaleProvider. LocaleHelper is a separate binding, held in
         * localeHelperProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.LocaleProvider> contextUtilsProvider;
        /**
         * Concrete CoroutineDispatchersImpl. The CoroutineDispatchers interface has its own
         * provider, provideCoroutineDispatchersProvider, and the same split holds for the scopes
         * on the next line.
         */
        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchersImpl> coroutineDispatchersImplProvider;
        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineScopesImpl> coroutineScopesImplProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer> corruptedAccountRepairerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest> countrySuggestionRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.CountrySuggestionUseCase> countrySuggestionUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountManager> currentAccountManagerProvider;
        /**
         * Concrete DataStoreManagerImpl. The DataStoreManager interface is
         * provideDataStoreManagerProvider. The underlying androidx DataStore of Preferences is
         * provideDataStoreProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl> dataStoreManagerImplProvider;
        /**
         * Yields MetricaLoggingFeature, the type imported from the features package.
         */
        private javax.inject.Provider<MetricaLoggingFeature> dearDiaryFeatureProvider;
        /**
         * Typed as AppSignaturePerformer from sloth.performers.
         */
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.AppSignaturePerformer> debugOnlyGetSmsVerificationHashPerformerProvider;
        /**
         * Yields PhonishDaemonHelper from the flags package, not a flag resolver. The resolvers
         * are featureFlagResolverProvider, flagRepositoryProvider and
         * overrideFeatureFlagResolverProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.flags.PhonishDaemonHelper> debugPanelFlagResolverProvider;
        private javax.inject.Provider<DeleteAccountFeature> deleteAccountFeatureProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.DeleteAccountUseCase> deleteAccountUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase> deletePhonishForeverUseCaseProvider;
        /**
         * Typed as AuthRequest. DeviceAuthorizationSubmitRequest, two lines below, is a different
         * request type with its own provider.
         */
        private javax.inject.Provider<AuthRequest> deviceAuthorizationCommitRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;
        private javax.inject.Provider<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;
        /**
         * The diary package contributes several bindings: argument, entity and general recorders,
         * an event reporter, an upload DAO wrapper and an upload use case. The raw DAOs come from
         * provideDiaryMethodDaoProvider and provideDiaryUploadDaoProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder> diaryArgumentsRecorderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryEntityRecorder> diaryEntityRecorderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryRecorder> diaryRecorderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryEventReporter> diaryReporterProvider;
        private javax.inject.Provider<DiaryUploadDaoWrapper> diaryUploadDaoWrapperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryUploadUseCase> diaryUploadUseCaseProvider;
        /**
         * Yields DisablePhonishUseCase. The matching backend request is
         * disablePhonishRequestProvider on the next line.
         */
        private javax.inject.Provider<com.yandex.passport.internal.usecase.DisablePhonishUseCase> disableAutoLoginUseCaseProvider;
        private javax.inject.Provider<DisablePhonishRequest> disablePhonishRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.DomikLoginHelper> domikLoginHelperProvider;
        private javax.inject.Provider<DomikStatefulReporter> domikStatefulReporterProvider;
        /**
         * ReportEventReporter. The AnalyticsReporter binding is a different field,
         * provideEventReporterProvider, and MetricaEventReporter is metricaReporterProvider.
         */
        private javax.inject.Provider<ReportEventReporter> eventReporterProvider;
        /**
         * Typed as FailureReporter. Consumers expecting an experiments-specific reporter receive
         * this type.
         */
        private javax.inject.Provider<FailureReporter> experimentReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsFetcher> experimentsFetcherProvider;
        /**
         * Yields ExperimentSimulation from flags.experiments. The RestrictionMatcher type is held
         * in provideExperimentsExcluderProvider, and ExperimentsStorage in
         * provideExperimentsHolderProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentSimulation> experimentsFilterProvider;
        private javax.inject.Provider<ExperimentsOverrides> experimentsOverridesProvider;
        private javax.inject.Provider<ExperimentsParser> experimentsParserProvider;
        private javax.inject.Provider<ExperimentsRequest> experimentsRequestProvider;
        private javax.inject.Provider<ExperimentsUpdater> experimentsUpdaterProvider;
        /**
         * FeatureFlagResolver, CompositeFlagResolver (flagRepositoryProvider) and
         * ExperimentsFlagResolver (overrideFeatureFlagResolverProvider) are three distinct flag
         * types, each with its own provider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> featureFlagResolverProvider;
        private javax.inject.Provider<com.yandex.passport.internal.features.Features> featuresProvider;
        private javax.inject.Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;
        /**
         * Typed as LoginUserInfoUseCase. FetchAndSaveMasterAccountUseCase, on the previous line,
         * is a separate binding.
         */
        private javax.inject.Provider<com.yandex.passport.internal.usecase.LoginUserInfoUseCase> fetchMasterAccountUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.FindMasterAccountUseCase> findMasterAccountUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer> finishWithItemCommandPerformerProvider;
        /**
         * Holds CompositeFlagResolver, the concrete composite type, under a repository-style field
         * name.
         */
        private javax.inject.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagRepositoryProvider;
        private javax.inject.Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.badges.GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider;
        /**
         * Yields AuthByCookieRequest from the reporters package. The use case that consumes
         * authorization URLs has its own provider on the next line.
         */
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.AuthByCookieRequest> getAuthorizationUrlReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase> getAuthorizationUrlUseCaseProvider;
        /**
         * Typed as GetUserBadgesUseCase. GetAllowedBadgesUseCase and GetBadgesSpecificationRequest
         * are separate badge bindings.
         */
        private javax.inject.Provider<com.yandex.passport.internal.badges.GetUserBadgesUseCase> getBadgesForAccountUseCaseProvider;
        private javax.inject.Provider<GetBadgesSpecificationRequest> getBadgesSpecificationRequestProvider;
        private javax.inject.Provider<GetChallengeRequest> getChallengeRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.GetChallengeUseCase> getChallengeUseCaseProvider;
        private javax.inject.Provider<GetChildCodeByUidParentRequest> getChildCodeByUidParentRequestProvider;
        private javax.inject.Provider<GetChildrenInfoRequest> getChildrenInfoRequestProvider;
        private javax.inject.Provider<GetClientTokenByMasterTokenRequest> getClientTokenByMasterTokenRequestProvider;
        private javax.inject.Provider<GetClientTokenUseCase> getClientTokenUseCaseProvider;
        private javax.inject.Provider<GetCodeByCookieRequest> getCodeByCookieRequestProvider;
        private javax.inject.Provider<GetCodeByMasterTokenRequest> getCodeByMasterTokenRequestProvider;
        /**
         * Yields SlothEulaPerformer from sloth.performers.
         */
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.SlothEulaPerformer> getCustomEulaStringsCommandPerformerProvider;
        private javax.inject.Provider<GetDeviceCodeRequest> getDeviceCodeRequestProvider;
        /**
         * Four master-token requests from the token subpackage are bound here: by code, cookie,
         * device code and track id. Each has its own provider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest> getMasterTokenByCodeRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest> getMasterTokenByCookieRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest> getMasterTokenByDeviceCodeRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest> getMasterTokenByTrackIdRequestProvider;
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer> getOtpCommandPerformerProvider;
        /**
         * Typed as PhoneRegionPerformer. The SMS performer on the next line yields SmsPerformer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer> getPhoneRegionCodeCommandPerformerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.SmsPerformer> getSmsCommandPerformerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase> getUpgradeStatusUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider;
        private javax.inject.Provider<GetUserInfoRequest> getUserInfoRequestProvider;
        /**
         * Yields GetXTokenClientIdPerformer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.GetXTokenClientIdPerformer> getXTokenClientIdCommandPerformerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.util.HashEncoder> hashEncoderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever> immediateAccountsRetrieverProvider;
        private javax.inject.Provider<com.yandex.passport.internal.provider.ProviderHelper> internalProviderHelperProvider;
        /**
         * Typed as WebReporter from the reporters package.
         */
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.WebReporter> linkHandlingReporterProvider;
        /**
         * The linkage package contributes four bindings: candidate finder, performer, refresher
         * and updater. CheckLinkageRequest is held earlier, in checkLinkageRequestProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.linkage.LinkageCandidateFinder> linkageCandidateFinderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.linkage.LinkagePerformer> linkagePerformerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.linkage.LinkageRefresher> linkageRefresherProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.linkage.LinkageUpdater> linkageUpdaterProvider;
        /**
         * Yields LoadLoginAccountsUseCase, imported at the top of the file.
         */
        private javax.inject.Provider<LoadLoginAccountsUseCase> loadAccountsUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.LocaleHelper> localeHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.account.LoginController> loginControllerProvider;
        private javax.inject.Provider<LoginSuggestionsRequest> loginSuggestionsRequestProvider;
        private javax.inject.Provider<LoginValidationRequest> loginValidationRequestProvider;
        private javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider;
        private javax.inject.Provider<MagicLinkStatusRequest> magicLinkStatusRequestProvider;
        /**
         * A Map from Integer keys to PassportApiClient, supplied as a single value. A lookup with
         * an Integer that has no entry returns null under java.util.Map semantics. The individual
         * production and rc clients are also bound on their own further down.
         */
        private javax.inject.Provider<Map<Integer, com.yandex.passport.internal.network.client.PassportApiClient>> mapOfIntegerAndBackendClientProvider;
        /**
         * Same shape as the map above, but its values are AuthUrlBuilder rather than
         * PassportApiClient.
         */
        private javax.inject.Provider<Map<Integer, com.yandex.passport.internal.network.client.AuthUrlBuilder>> mapOfIntegerAndFrontendClientProvider;
        /**
         * Typed as CredentialsResolver from the credentials package.
         */
        private javax.inject.Provider<com.yandex.passport.internal.credentials.CredentialsResolver> masterCredentialsProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.MasterTokenEncrypter> masterTokenEncrypterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.tokens.MasterTokenRevoker> masterTokenRevokerProvider;
        /**
         * Concrete MasterTokenTombstoneManagerImpl. Consumers of the MasterTokenBackend type are
         * served by provideMasterTokenTombstoneManagerProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl> masterTokenTombstoneManagerImplProvider;
        private javax.inject.Provider<MegaUserInfoFeature> megaUserInfoFeatureProvider;
        private javax.inject.Provider<MetricaEventReporter> metricaReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.push.NotificationHelper> notificationHelperProvider;
        /**
         * Yields ExperimentsFlagResolver from the flags package.
         */
        private javax.inject.Provider<com.yandex.passport.internal.flags.ExperimentsFlagResolver> overrideFeatureFlagResolverProvider;
        /**
         * Typed as PushServiceAccountFilter from the push package.
         */
        private javax.inject.Provider<com.yandex.passport.internal.push.PushServiceAccountFilter> passportPushRegistrationUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.PersonProfileHelper> personProfileHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.storage.PreferenceStorage> preferenceStorageProvider;
        /**
         * Typed as Binder from sloth.performers.
         */
        private javax.inject.Provider<com.yandex.passport.internal.sloth.performers.Binder> primarySlothPerformBinderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase> processAuthorizationResultUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountsRetriever> provideAccountsRetrieverProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountsUpdater> provideAccountsUpdaterProvider;
        private javax.inject.Provider<com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider> provideAnalyticalIdentifiersProvider;
        private javax.inject.Provider<com.yandex.passport.common.analytics.AnalyticsHelper> provideAnalyticsHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;
        /**
         * Yields ApplicationManifestParser from core.accounts.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.ApplicationManifestParser> provideAndroidAccountManagerHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.client.IClientChooser> provideBackendClientChooserProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.ApiResponseParser> provideBackendParserProvider;
        /**
         * Typed as the analytics Logger.
         */
        private javax.inject.Provider<com.yandex.passport.internal.analytics.Logger> provideBackendReporterProvider;
        /**
         * BaseOkHttpUseCase and RetryingOkHttpUseCase are separate bindings in the common network
         * package. The OkHttpClient itself is provideOkHttpClientProvider.
         */
        private javax.inject.Provider<com.yandex.passport.common.network.BaseOkHttpUseCase> provideBaseOkHttpUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.UrlProvider> provideBaseUrlDispatcherProvider;
        /**
         * Typed as ClientCredentialsDao from the dao package.
         */
        private javax.inject.Provider<com.yandex.passport.internal.dao.ClientCredentialsDao> provideClientTokenDaoProvider;
        /**
         * The Clipboard interface binding. SystemClipboard is held separately.
         */
        private javax.inject.Provider<com.yandex.passport.internal.clipboard.Clipboard> provideClipboardControllerProvider;
        /**
         * The Android platform ClipboardManager, a system service type, bound separately from both
         * clipboard wrapper types above it.
         */
        private javax.inject.Provider<ClipboardManager> provideClipboardManagerProvider;
        private javax.inject.Provider<com.yandex.passport.common.Clock> provideClockProvider;
        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> provideCoroutineDispatchersProvider;
        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> provideCoroutineScopesProvider;
        private javax.inject.Provider<com.yandex.passport.internal.storage.datastore.DataStoreManager> provideDataStoreManagerProvider;
        /**
         * An androidx DataStore of Preferences, the key-value store type that the DataStoreManager
         * bindings sit beside.
         */
        private javax.inject.Provider<androidx.datastore.core.DataStore<androidx.datastore.preferences.core.Preferences>> provideDataStoreProvider;
        /**
         * DatabaseHelper, ClientTokensDatabaseHelper and PassportDatabase each have their own
         * provider. A consumer has to be tied to the field for the type it needs.
         */
        private javax.inject.Provider<com.yandex.passport.internal.database.DatabaseHelper> provideDatabaseHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.util.DebugInfoUtil> provideDebugInfoUtilProvider;
        private javax.inject.Provider<com.yandex.passport.internal.database.diary.DiaryMethodDao> provideDiaryMethodDaoProvider;
        private javax.inject.Provider<com.yandex.passport.internal.database.diary.DiaryUploadDao> provideDiaryUploadDaoProvider;
        /**
         * Typed as AnalyticsReporter. ReportEventReporter is a separate binding in
         * eventReporterProvider.
         */
        private javax.inject.Provider<AnalyticsReporter> provideEventReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.RestrictionMatcher> provideExperimentsExcluderProvider;
        private javax.inject.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> provideExperimentsHolderProvider;
        /**
         * Typed as ExtraUidsDao from the database package.
         */
        private javax.inject.Provider<com.yandex.passport.internal.database.ExtraUidsDao> provideExtraUidsForPushSubscriptionDaoProvider;
        private javax.inject.Provider<com.yandex.passport.internal.dao.GcmSubscriptionsDao> provideGcmSubscriptionsDaoProvider;
        /**
         * Yields BitmapRequester from network.requester.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.requester.BitmapRequester> provideImageLoadingClientProvider;
        private javax.inject.Provider<com.yandex.passport.internal.database.ClientTokensDatabaseHelper> provideLegacyDatabaseHelperProvider;
        /**
         * Typed as MasterTokenBackend. The concrete tombstone manager has its own field,
         * masterTokenTombstoneManagerImplProvider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.MasterTokenBackend> provideMasterTokenTombstoneManagerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.ModernAccountRefresher> provideModernAccountRefresherProvider;
        private javax.inject.Provider<okhttp3.OkHttpClient> provideOkHttpClientProvider;
        private javax.inject.Provider<PassportDatabase> providePassportDatabaseProvider;
        private javax.inject.Provider<com.yandex.passport.common.permission.PermissionChecker> providePermissionManagerProvider;
        /**
         * Two providers share the PassportApiClient type: production here and rc two lines below.
         * The type alone cannot tell a consumer which one it gets, so it is the field that
         * decides. The AuthUrlBuilder providers on the lines between and after follow the same
         * pattern.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.client.PassportApiClient> provideProductionBackendClientProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.client.AuthUrlBuilder> provideProductionFrontendClientProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.client.PassportApiClient> provideRcBackendClientProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.client.AuthUrlBuilder> provideRcFrontendClientProvider;
        /**
         * Typed as ReportSender.
         */
        private javax.inject.Provider<ReportSender> provideReporterProvider;
        private javax.inject.Provider<com.yandex.passport.common.network.RetryingOkHttpUseCase> provideRetryingOkHttpUseCaseProvider;
        /**
         * SmartLockProvider and SmartLockProviderInterface are two distinct types from
         * sloth.smartlock, each bound through its own provider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.sloth.smartlock.SmartLockProvider> provideSmartLockDelegateProvider;
        private javax.inject.Provider<com.yandex.passport.internal.sloth.smartlock.SmartLockProviderInterface> provideSmartLockInterfaceProvider;
    }
}
