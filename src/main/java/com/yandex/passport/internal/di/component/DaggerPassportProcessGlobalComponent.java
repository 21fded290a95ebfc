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
 * Entry point for the process-wide component. It holds no state of its own and cannot be
 * instantiated, so builder() is the only way to get one.
 */
public final class DaggerPassportProcessGlobalComponent {
    /**
     * Private so nothing creates an empty instance. All access goes through the static builder()
     * call.
     */
    private DaggerPassportProcessGlobalComponent() {}

    /**
     * Each call returns a new Builder object. Nothing here caches or shares it between calls.
     */
    public static PassportProcessGlobalComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Private, static and final, so only this outer class can create it. Callers see it only
     * through the PassportProcessGlobalComponent interface.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * One provider field per dependency, kept in alphabetical order by field name. Keep that
         * order when adding one. None is assigned at its declaration, so each field stays null
         * until it is set, and a read before that gets null. The declared type, not the field
         * name, says what a field supplies. Many names do not match: changePasswordUseCaseProvider
         * holds a GetSuspiciousUrlUseCase, debugPanelFlagResolverProvider a PhonishDaemonHelper,
         * and experimentReporterProvider a FailureReporter.
         */
        private id.Provider<com.yandex.passport.internal.helper.AccountLastActionHelper> accountLastActionHelperProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.AccountSynchronizer> accountSynchronizerProvider;
        private id.Provider<com.yandex.passport.legacy.analytics.AccountTracker> accountTrackerProvider;
        private id.Provider<UpgradeReporter> accountUpgradeReporterProvider;
        private id.Provider<AccountsBackuper> accountsBackuperProvider;
        private id.Provider<com.yandex.passport.internal.core.announcing.AccountsAnnouncer> accountsChangesAnnouncerProvider;
        private id.Provider<AccountsChangesSelfAnnouncer> accountsChangesSelfAnnouncerProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.AccountRemover> accountsRemoverProvider;
        private id.Provider<AccountsSaver> accountsSaverProvider;
        private id.Provider<com.yandex.passport.internal.features.AdvancedLogoutFeature> advancedLogoutFeatureProvider;
        private id.Provider<com.yandex.passport.internal.core.announcing.AnnouncingHelper> announcingHelperProvider;
        private id.Provider<FlowAnalyticsReporter> appBindReporterProvider;
        /**
         * Typed Environment despite its name. The ApplicationDetailsProvider is
         * bindApplicationDetailsProvider further down, so don't mix the two when wiring.
         */
        private id.Provider<com.yandex.passport.internal.common.Environment> applicationDetailsProviderImplProvider;
        private id.Provider<com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase> authByCookieUseCaseProvider;
        private id.Provider<TrackAnalytics> authByTrackReporterProvider;
        private id.Provider<com.yandex.passport.internal.usecase.AuthQrUseCase> authQrUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.authsdk.AuthSdkProviderHelper> authSdkProviderHelperProvider;
        private id.Provider<com.yandex.passport.internal.core.auth.Authenticator> authenticatorProvider;
        private id.Provider<com.yandex.passport.internal.helper.AuthorizationInTrackHelper> authorizationInTrackHelperProvider;
        private id.Provider<com.yandex.passport.internal.report.reporters.AuthorizationReporter> authorizationReporterProvider;
        private id.Provider<com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.usecase.AuthorizeByMasterTokenForMailishUseCase> authorizeByMasterTokenForMailishUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest> authorizeByPasswordRequestProvider;
        private id.Provider<com.yandex.passport.internal.usecase.authorize.AuthorizeByPasswordUseCase> authorizeByPasswordUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;
        private id.Provider<com.yandex.passport.internal.report.reporters.SocialAuthFlowStatefulReporter> autoLoginReporterProvider;
        private id.Provider<com.yandex.passport.internal.autologin.Autologin> autoLoginUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.report.reporters.AnalyticsFromValueProvider> backendReporterProvider;
        private id.Provider<BadgesReporter> badgesReporterProvider;
        private id.Provider<com.yandex.passport.internal.badges.PreferencesBadgesStorage> badgesStorageProvider;
        /**
         * Holds the concrete UrlProviderImpl. The UrlProvider interface has its own field,
         * provideBaseUrlDispatcherProvider, so code asking for the interface and code asking for
         * the class read different fields.
         */
        private id.Provider<com.yandex.passport.internal.network.UrlProviderImpl> baseUrlDispatcherImplProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer> beginChangePasswordFlowCommandPerformerProvider;
        private id.Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;
        private id.Provider<com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper> bindPhoneHelperProvider;
        private id.Provider<UidReporter> bindPhoneNumberReporterProvider;
        private id.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;
        private id.Provider<com.yandex.passport.internal.helper.BootstrapHelper> bootstrapHelperProvider;
        private id.Provider<BouncerReporter> bouncerReporterProvider;
        private id.Provider<com.yandex.passport.internal.features.ChallengeFeature> challengeFeatureProvider;
        private id.Provider<com.yandex.passport.internal.ui.challenge.ChallengeHandler> challengeHelperProvider;
        private id.Provider<AuthReporter> challengeReporterProvider;
        private id.Provider<com.yandex.passport.internal.usecase.GetSuspiciousUrlUseCase> changePasswordUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest> checkLinkageRequestProvider;
        private id.Provider<com.yandex.passport.internal.features.FamilyChallengeFeature> childrenInfoFeatureProvider;
        private id.Provider<com.yandex.passport.internal.core.tokens.ClientTokenDropper> clientTokenDroppingInteractorProvider;
        private id.Provider<com.yandex.passport.internal.core.tokens.ClientTokenFetcher> clientTokenGettingInteractorProvider;
        /**
         * Concrete SystemClipboard. The Clipboard interface is held separately in
         * provideClipboardControllerProvider.
         */
        private id.Provider<com.yandex.passport.internal.clipboard.SystemClipboard> clipboardControllerImplProvider;
        private id.Provider<com.yandex.passport.internal.network.CommonBackendQuery> commonBackendQueryProvider;
        private id.Provider<ReportParamsBuilder> commonParamsProvider;
        private id.Provider<CompleteStatusRequest> completeStatusRequestProvider;
        private id.Provider<com.yandex.passport.internal.LocaleProvider> contextUtilsProvider;
        /**
         * Concrete dispatchers and scopes. The CoroutineDispatchers and CoroutineScopes interfaces
         * are separate fields in the provide... group below, so changing one field leaves the
         * other as it was.
         */
        private id.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchersImpl> coroutineDispatchersImplProvider;
        private id.Provider<com.yandex.passport.common.coroutine.CoroutineScopesImpl> coroutineScopesImplProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.CorruptedAccountRepairer> corruptedAccountRepairerProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest> countrySuggestionRequestProvider;
        private id.Provider<com.yandex.passport.internal.usecase.CountrySuggestionUseCase> countrySuggestionUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.analytics.CurrentAccountAnalyticsHelper> currentAccountAnalyticsHelperProvider;
        private id.Provider<com.yandex.passport.internal.account.CurrentAccountManager> currentAccountManagerProvider;
        /**
         * Concrete DataStoreManagerImpl. The DataStoreManager interface is
         * provideDataStoreManagerProvider, a separate field.
         */
        private id.Provider<com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl> dataStoreManagerImplProvider;
        /**
         * Typed MetricaLoggingFeature. The field name follows a different label than the type it
         * holds.
         */
        private id.Provider<MetricaLoggingFeature> dearDiaryFeatureProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.AppSignaturePerformer> debugOnlyGetSmsVerificationHashPerformerProvider;
        private id.Provider<com.yandex.passport.internal.flags.PhonishDaemonHelper> debugPanelFlagResolverProvider;
        private id.Provider<DeleteAccountFeature> deleteAccountFeatureProvider;
        private id.Provider<com.yandex.passport.internal.usecase.DeleteAccountUseCase> deleteAccountUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase> deletePhonishForeverUseCaseProvider;
        /**
         * The commit side of device authorization is typed AuthRequest, while the submit side on
         * the next lines is DeviceAuthorizationSubmitRequest. The two steps do not share a request
         * type.
         */
        private id.Provider<AuthRequest> deviceAuthorizationCommitRequestProvider;
        private id.Provider<com.yandex.passport.internal.helper.DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;
        private id.Provider<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;
        private id.Provider<com.yandex.passport.internal.report.diary.DiaryArgumentsRecorder> diaryArgumentsRecorderProvider;
        private id.Provider<com.yandex.passport.internal.report.diary.DiaryEntityRecorder> diaryEntityRecorderProvider;
        private id.Provider<com.yandex.passport.internal.report.diary.DiaryRecorder> diaryRecorderProvider;
        private id.Provider<com.yandex.passport.internal.report.diary.DiaryEventReporter> diaryReporterProvider;
        private id.Provider<DiaryUploadDaoWrapper> diaryUploadDaoWrapperProvider;
        private id.Provider<com.yandex.passport.internal.report.diary.DiaryUploadUseCase> diaryUploadUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.usecase.DisablePhonishUseCase> disableAutoLoginUseCaseProvider;
        private id.Provider<DisablePhonishRequest> disablePhonishRequestProvider;
        private id.Provider<com.yandex.passport.internal.helper.DomikLoginHelper> domikLoginHelperProvider;
        private id.Provider<DomikStatefulReporter> domikStatefulReporterProvider;
        private id.Provider<ReportEventReporter> eventReporterProvider;
        private id.Provider<FailureReporter> experimentReporterProvider;
        private id.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsFetcher> experimentsFetcherProvider;
        private id.Provider<com.yandex.passport.internal.flags.experiments.ExperimentSimulation> experimentsFilterProvider;
        private id.Provider<ExperimentsOverrides> experimentsOverridesProvider;
        private id.Provider<ExperimentsParser> experimentsParserProvider;
        private id.Provider<ExperimentsRequest> experimentsRequestProvider;
        private id.Provider<ExperimentsUpdater> experimentsUpdaterProvider;
        private id.Provider<com.yandex.passport.internal.flags.FeatureFlagResolver> featureFlagResolverProvider;
        private id.Provider<com.yandex.passport.internal.features.Features> featuresProvider;
        private id.Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;
        /**
         * Holds a LoginUserInfoUseCase. The FetchAndSaveMasterAccountUseCase is the field just
         * above.
         */
        private id.Provider<com.yandex.passport.internal.usecase.LoginUserInfoUseCase> fetchMasterAccountUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.usecase.FindMasterAccountUseCase> findMasterAccountUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer> finishWithItemCommandPerformerProvider;
        private id.Provider<com.yandex.passport.internal.flags.CompositeFlagResolver> flagRepositoryProvider;
        private id.Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.badges.GetAllowedBadgesUseCase> getAllowedBadgesUseCaseProvider;
        /**
         * Typed AuthByCookieRequest from the reporters package, even though the name says
         * reporter. Go by the type when injecting it.
         */
        private id.Provider<com.yandex.passport.internal.report.reporters.AuthByCookieRequest> getAuthorizationUrlReporterProvider;
        private id.Provider<com.yandex.passport.internal.usecase.GetAuthorizationUrlUseCase> getAuthorizationUrlUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.badges.GetUserBadgesUseCase> getBadgesForAccountUseCaseProvider;
        private id.Provider<GetBadgesSpecificationRequest> getBadgesSpecificationRequestProvider;
        private id.Provider<GetChallengeRequest> getChallengeRequestProvider;
        private id.Provider<com.yandex.passport.internal.usecase.GetChallengeUseCase> getChallengeUseCaseProvider;
        private id.Provider<GetChildCodeByUidParentRequest> getChildCodeByUidParentRequestProvider;
        private id.Provider<GetChildrenInfoRequest> getChildrenInfoRequestProvider;
        private id.Provider<GetClientTokenByMasterTokenRequest> getClientTokenByMasterTokenRequestProvider;
        private id.Provider<GetClientTokenUseCase> getClientTokenUseCaseProvider;
        private id.Provider<GetCodeByCookieRequest> getCodeByCookieRequestProvider;
        private id.Provider<GetCodeByMasterTokenRequest> getCodeByMasterTokenRequestProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.SlothEulaPerformer> getCustomEulaStringsCommandPerformerProvider;
        private id.Provider<GetDeviceCodeRequest> getDeviceCodeRequestProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest> getMasterTokenByCodeRequestProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest> getMasterTokenByCookieRequestProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest> getMasterTokenByDeviceCodeRequestProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest> getMasterTokenByTrackIdRequestProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.GetOtpCommandPerformer> getOtpCommandPerformerProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer> getPhoneRegionCodeCommandPerformerProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.SmsPerformer> getSmsCommandPerformerProvider;
        private id.Provider<com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase> getUpgradeStatusUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.upgrader.GetUpgradeUrlUseCase> getUpgradeUrlUseCaseProvider;
        private id.Provider<GetUserInfoRequest> getUserInfoRequestProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.GetXTokenClientIdPerformer> getXTokenClientIdCommandPerformerProvider;
        private id.Provider<com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;
        private id.Provider<com.yandex.passport.internal.util.HashEncoder> hashEncoderProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.ImmediateAccountsRetriever> immediateAccountsRetrieverProvider;
        private id.Provider<com.yandex.passport.internal.provider.ProviderHelper> internalProviderHelperProvider;
        private id.Provider<com.yandex.passport.internal.report.reporters.WebReporter> linkHandlingReporterProvider;
        private id.Provider<com.yandex.passport.internal.core.linkage.LinkageCandidateFinder> linkageCandidateFinderProvider;
        private id.Provider<com.yandex.passport.internal.core.linkage.LinkagePerformer> linkagePerformerProvider;
        private id.Provider<com.yandex.passport.internal.core.linkage.LinkageRefresher> linkageRefresherProvider;
        private id.Provider<com.yandex.passport.internal.core.linkage.LinkageUpdater> linkageUpdaterProvider;
        private id.Provider<LoadLoginAccountsUseCase> loadAccountsUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.helper.LocaleHelper> localeHelperProvider;
        private id.Provider<com.yandex.passport.internal.account.LoginController> loginControllerProvider;
        private id.Provider<LoginSuggestionsRequest> loginSuggestionsRequestProvider;
        private id.Provider<LoginValidationRequest> loginValidationRequestProvider;
        private id.Provider<LogoutUseCase> logoutUseCaseProvider;
        private id.Provider<MagicLinkStatusRequest> magicLinkStatusRequestProvider;
        /**
         * Both maps are keyed by Integer. Their value types are the same PassportApiClient and
         * AuthUrlBuilder held by the production and rc fields below. A lookup with a key that has
         * no entry gets null from a Map.
         */
        private id.Provider<Map<Integer, com.yandex.passport.internal.network.client.PassportApiClient>> mapOfIntegerAndBackendClientProvider;
        private id.Provider<Map<Integer, com.yandex.passport.internal.network.client.AuthUrlBuilder>> mapOfIntegerAndFrontendClientProvider;
        private id.Provider<com.yandex.passport.internal.credentials.CredentialsResolver> masterCredentialsProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.MasterTokenEncrypter> masterTokenEncrypterProvider;
        private id.Provider<com.yandex.passport.internal.core.tokens.MasterTokenRevoker> masterTokenRevokerProvider;
        /**
         * Concrete MasterTokenTombstoneManagerImpl. The MasterTokenBackend type is held separately
         * in provideMasterTokenTombstoneManagerProvider.
         */
        private id.Provider<com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl> masterTokenTombstoneManagerImplProvider;
        private id.Provider<MegaUserInfoFeature> megaUserInfoFeatureProvider;
        private id.Provider<MetricaEventReporter> metricaReporterProvider;
        private id.Provider<com.yandex.passport.internal.push.NotificationHelper> notificationHelperProvider;
        private id.Provider<com.yandex.passport.internal.flags.ExperimentsFlagResolver> overrideFeatureFlagResolverProvider;
        private id.Provider<com.yandex.passport.internal.push.PushServiceAccountFilter> passportPushRegistrationUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.helper.PersonProfileHelper> personProfileHelperProvider;
        private id.Provider<com.yandex.passport.internal.storage.PreferenceStorage> preferenceStorageProvider;
        private id.Provider<com.yandex.passport.internal.sloth.performers.Binder> primarySlothPerformBinderProvider;
        private id.Provider<com.yandex.passport.internal.usecase.ProcessAuthorizationResultUseCase> processAuthorizationResultUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.AccountsRetriever> provideAccountsRetrieverProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.AccountsUpdater> provideAccountsUpdaterProvider;
        private id.Provider<com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider> provideAnalyticalIdentifiersProvider;
        private id.Provider<com.yandex.passport.common.analytics.AnalyticsHelper> provideAnalyticsHelperProvider;
        private id.Provider<com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.ApplicationManifestParser> provideAndroidAccountManagerHelperProvider;
        private id.Provider<com.yandex.passport.internal.network.client.IClientChooser> provideBackendClientChooserProvider;
        private id.Provider<com.yandex.passport.internal.network.ApiResponseParser> provideBackendParserProvider;
        private id.Provider<com.yandex.passport.internal.analytics.Logger> provideBackendReporterProvider;
        private id.Provider<com.yandex.passport.common.network.BaseOkHttpUseCase> provideBaseOkHttpUseCaseProvider;
        private id.Provider<com.yandex.passport.internal.network.UrlProvider> provideBaseUrlDispatcherProvider;
        private id.Provider<com.yandex.passport.internal.dao.ClientCredentialsDao> provideClientTokenDaoProvider;
        private id.Provider<com.yandex.passport.internal.clipboard.Clipboard> provideClipboardControllerProvider;
        /**
         * Android framework ClipboardManager. It sits next to the app's own Clipboard and
         * SystemClipboard fields, but it is a different type from both.
         */
        private id.Provider<ClipboardManager> provideClipboardManagerProvider;
        private id.Provider<com.yandex.passport.common.Clock> provideClockProvider;
        private id.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> provideCoroutineDispatchersProvider;
        private id.Provider<com.yandex.passport.common.coroutine.CoroutineScopes> provideCoroutineScopesProvider;
        private id.Provider<com.yandex.passport.internal.storage.datastore.DataStoreManager> provideDataStoreManagerProvider;
        private id.Provider<i0.DataStore<l0.d_2>> provideDataStoreProvider;
        private id.Provider<com.yandex.passport.internal.database.DatabaseHelper> provideDatabaseHelperProvider;
        private id.Provider<com.yandex.passport.internal.util.DebugInfoUtil> provideDebugInfoUtilProvider;
        private id.Provider<com.yandex.passport.internal.database.diary.DiaryMethodDao> provideDiaryMethodDaoProvider;
        private id.Provider<com.yandex.passport.internal.database.diary.DiaryUploadDao> provideDiaryUploadDaoProvider;
        private id.Provider<AnalyticsReporter> provideEventReporterProvider;
        private id.Provider<com.yandex.passport.internal.flags.experiments.RestrictionMatcher> provideExperimentsExcluderProvider;
        private id.Provider<com.yandex.passport.internal.flags.experiments.ExperimentsStorage> provideExperimentsHolderProvider;
        private id.Provider<com.yandex.passport.internal.database.ExtraUidsDao> provideExtraUidsForPushSubscriptionDaoProvider;
        private id.Provider<com.yandex.passport.internal.dao.GcmSubscriptionsDao> provideGcmSubscriptionsDaoProvider;
        private id.Provider<com.yandex.passport.internal.network.requester.BitmapRequester> provideImageLoadingClientProvider;
        private id.Provider<com.yandex.passport.internal.database.ClientTokensDatabaseHelper> provideLegacyDatabaseHelperProvider;
        private id.Provider<com.yandex.passport.internal.network.backend.MasterTokenBackend> provideMasterTokenTombstoneManagerProvider;
        private id.Provider<com.yandex.passport.internal.core.accounts.ModernAccountRefresher> provideModernAccountRefresherProvider;
        private id.Provider<ue.OkHttpClient> provideOkHttpClientProvider;
        private id.Provider<PassportDatabase> providePassportDatabaseProvider;
        private id.Provider<com.yandex.passport.common.permission.PermissionChecker> providePermissionManagerProvider;
        /**
         * Production and rc clients share one type per pair: PassportApiClient for backend,
         * AuthUrlBuilder for frontend. Only the field name tells them apart. Assigning one where
         * the other belongs still compiles and fails only at run time.
         */
        private id.Provider<com.yandex.passport.internal.network.client.PassportApiClient> provideProductionBackendClientProvider;
        private id.Provider<com.yandex.passport.internal.network.client.AuthUrlBuilder> provideProductionFrontendClientProvider;
        private id.Provider<com.yandex.passport.internal.network.client.PassportApiClient> provideRcBackendClientProvider;
        private id.Provider<com.yandex.passport.internal.network.client.AuthUrlBuilder> provideRcFrontendClientProvider;
        private id.Provider<ReportSender> provideReporterProvider;
        private id.Provider<com.yandex.passport.common.network.RetryingOkHttpUseCase> provideRetryingOkHttpUseCaseProvider;
        /**
         * The concrete SmartLockProvider and the SmartLockProviderInterface are kept as two
         * fields. A consumer of either type reads its own field.
         */
        private id.Provider<com.yandex.passport.internal.sloth.smartlock.SmartLockProvider> provideSmartLockDelegateProvider;
        private id.Provider<com.yandex.passport.internal.sloth.smartlock.SmartLockProviderInterface> provideSmartLockInterfaceProvider;
    }
}
