/*
 * Builds and hands out the objects used by the passport process. One nested component class holds
 * javax.inject providers for shared services and answers each interface accessor in one of two
 * ways: it calls get on the matching provider, or it constructs a fresh object from several
 * provider results. Private factory methods build the method performers the same way, and some of
 * them chain. For example, the track-id performer builds a use case, which builds a fetch-and-save
 * use case, which builds the user-info fetch use case. The provider fields and the two captured
 * values, the application context and the properties, are the only state, so they must be set
 * before any accessor runs.
 */
package com.yandex.passport.internal.di.component;

import android.content.Context;
import com.yandex.passport.internal.analytics.FlowAnalyticsReporter;
import com.yandex.passport.internal.analytics.TrackAnalytics;
import com.yandex.passport.internal.autologin.AutoLoginPerformer;
import com.yandex.passport.internal.core.accounts.AccountsBackuper;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.features.MegaUserInfoFeature;
import com.yandex.passport.internal.methods.performer.AccountsListPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByRawJsonPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByTrackIdPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer;
import com.yandex.passport.internal.methods.performer.ChildCodeByUidParentPerformer;
import com.yandex.passport.internal.methods.performer.CodeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.CodeByUidPerformer;
import com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer;
import com.yandex.passport.internal.methods.performer.CurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.DeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.DropTokenPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByMachineReadableLoginPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByNamePerformer;
import com.yandex.passport.internal.methods.performer.GetAccountByUidPerformer;
import com.yandex.passport.internal.methods.performer.GetAccountUpgradeStatusPerformer;
import com.yandex.passport.internal.methods.performer.GetExtraUidsPerformer;
import com.yandex.passport.internal.methods.performer.GetLinkageStatePerformer;
import com.yandex.passport.internal.methods.performer.GetPersonProfilePerformer;
import com.yandex.passport.internal.methods.performer.GetTokenPerformer;
import com.yandex.passport.internal.methods.performer.GetUidByNormalizedLoginPerformer;
import com.yandex.passport.internal.methods.performer.IsMasterTokenValidPerformer;
import com.yandex.passport.internal.methods.performer.LogoutPerformer;
import com.yandex.passport.internal.methods.performer.OnAccountUpgradeDeclinedPerformer;
import com.yandex.passport.internal.methods.performer.PerformSyncPerformer;
import com.yandex.passport.internal.methods.performer.RemoveAccountPerformer;
import com.yandex.passport.internal.methods.performer.SendAuthToTrackPerformer;
import com.yandex.passport.internal.methods.performer.SetCurrentAccountPerformer;
import com.yandex.passport.internal.methods.performer.SetUidsForPushSubscriptionPerformer;
import com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer;
import com.yandex.passport.internal.methods.performer.UploadDiaryPerformer;
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper;
import com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest;
import com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest;
import com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest;
import com.yandex.passport.internal.report.reporters.UpgradeReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel;
import com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase;
import com.yandex.passport.internal.upgrader.StashAccountUseCase;
import com.yandex.passport.internal.upgrader.StashStatusUseCase;
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase;
import com.yandex.passport.internal.usecase.GetClientTokenUseCase;
import com.yandex.passport.internal.usecase.LoginUserInfoUseCase;
import com.yandex.passport.internal.usecase.LogoutUseCase;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase;

/**
 * Outer holder class whose only content is the nested component implementation.
 */
public final class DaggerPassportProcessGlobalComponent {
    /**
     * Accessors that return provider.get() hand back whatever that provider yields, so whether two
     * calls share an instance depends on the provider binding. Accessors and factories that use
     * new always return a distinct object on every call.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * The provider fields are not final and are read on every call rather than copied, so each
         * one must be assigned before the first accessor that reads it. A field that is still null
         * makes that accessor throw NullPointerException.
         */
        private javax.inject.Provider<com.yandex.passport.internal.usecase.GetChallengeUseCase> getChallengeUseCaseProvider;
        /**
         * Read only by logoutPerformer, where it is paired with the challenge provider above.
         */
        private javax.inject.Provider<LogoutUseCase> logoutUseCaseProvider;
        /**
         * Shared by the upgrade launch use case, the refuse use case, the status performer and the
         * public reporter accessor, so all of them report through one provider.
         */
        private javax.inject.Provider<UpgradeReporter> accountUpgradeReporterProvider;
        /**
         * Backs both the raw-JSON and the user-credentials authorisation performers.
         */
        private javax.inject.Provider<com.yandex.passport.internal.account.LoginController> loginControllerProvider;
        /**
         * Backs both the device-code performer and the send-auth-to-track performer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.helper.DeviceAuthorizationHelper> deviceAuthorizationHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.requests.CheckLinkageRequest> checkLinkageRequestProvider;
        /**
         * Yields a CredentialsResolver despite the field name. Its only use here is as the last
         * argument of GetLinkageStatePerformer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.credentials.CredentialsResolver> masterCredentialsProvider;
        private javax.inject.Provider<com.yandex.passport.internal.helper.PersonProfileHelper> personProfileHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase> getUpgradeStatusUseCaseProvider;
        /**
         * Yields a MasterAccountTokenCleaner. Its only use here is as the single dependency of
         * DropTokenPerformer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner> clientTokenDroppingInteractorProvider;
        private javax.inject.Provider<com.yandex.passport.internal.database.DatabaseHelper> provideDatabaseHelperProvider;
        /**
         * The same DAO provider feeds both the push-subscription setter performer and the
         * extra-uids getter performer, so writes and reads go through one source.
         */
        private javax.inject.Provider<com.yandex.passport.internal.database.ExtraUidsForPushSubscriptionDao> provideExtraUidsForPushSubscriptionDaoProvider;
        /**
         * Yields a CurrentAccountHolder that is shared by the performer reading the current
         * account and the performer changing it.
         */
        private javax.inject.Provider<com.yandex.passport.internal.account.CurrentAccountHolder> currentAccountManagerProvider;
        private javax.inject.Provider<com.yandex.passport.common.ui.lang.UiLanguageProvider> bindUiLanguageProvider;
        /**
         * Yields a PlaceReporter that both AuthorizeByTrackIdUseCase and LoginUserInfoUseCase
         * receive, so both stages of one track-id login report through the same provider.
         */
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.PlaceReporter> tokenActionReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.reporters.AuthModeReporter> autoLoginReporterProvider;
        private javax.inject.Provider<MegaUserInfoFeature> megaUserInfoFeatureProvider;
        private javax.inject.Provider<com.yandex.passport.internal.autologin.AutoLoginUseCase> autoLoginUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.common.common.ApplicationDetailsProvider> bindApplicationDetailsProvider;
        private javax.inject.Provider<com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper> provideAnalyticsTrackerWrapperProvider;
        /**
         * Yields a SelectAccountUseCase, used only by setCurrentAccountPerformer together with the
         * challenge use case.
         */
        private javax.inject.Provider<com.yandex.passport.internal.usecase.SelectAccountUseCase> setCurrentAccountUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.report.diary.DiaryUploadUseCase> diaryUploadUseCaseProvider;
        /**
         * Yields a MasterTokenBackend, consumed only by isMasterTokenValidPerformer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.network.backend.MasterTokenBackend> provideMasterTokenTombstoneManagerProvider;
        /**
         * The most widely used dependency in this class. The upgrade use cases and the account
         * lookup, token, code, linkage, autologin, master-token and push-subscription performers
         * all read accounts through it.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.BootstrapAccounts> provideAccountsRetrieverProvider;
        /**
         * Used wherever code must write accounts back: corrupting a master token, fetching a code
         * by uid, the user-info fetch and the public accessor.
         */
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountsUpdater> provideAccountsUpdaterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.announcing.AnnouncingHelper> announcingHelperProvider;
        /**
         * Yields a ContextUseCase, handed to UpdateAvatarPerformer.
         */
        private javax.inject.Provider<com.yandex.passport.internal.usecase.ContextUseCase> updateAvatarUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountRemover> accountsRemoverProvider;
        private javax.inject.Provider<com.yandex.passport.common.analytics.AnalyticsHelper> provideAnalyticsHelperProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AccountSynchronizer> accountSynchronizerProvider;
        private javax.inject.Provider<AccountsBackuper> accountsBackuperProvider;
        private javax.inject.Provider<AccountsSaver> accountsSaverProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.announcing.AccountsAnnouncer> accountsChangesAnnouncerProvider;
        private javax.inject.Provider<com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper> provideAndroidAccountManagerHelperProvider;
        private javax.inject.Provider<com.yandex.passport.legacy.analytics.AccountsAnalyticsReporter> accountTrackerProvider;
        private javax.inject.Provider<TrackAnalytics> authByTrackReporterProvider;
        private javax.inject.Provider<com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;
        private javax.inject.Provider<com.yandex.passport.internal.analytics.FlowAnalyticsReporter> appBindReporterProvider;
        /**
         * Every use case this class constructs directly receives its dispatchers from this
         * provider, each time as the first constructor argument.
         */
        private javax.inject.Provider<com.yandex.passport.common.coroutine.CoroutineDispatchers> provideCoroutineDispatchersProvider;
        private javax.inject.Provider<GetAllUserInfoUseCase> getAllUserInfoUseCaseProvider;
        private javax.inject.Provider<GetClientTokenUseCase> getClientTokenUseCaseProvider;
        /**
         * Yields an AccountUpgrader, used only when launching an upgrade.
         */
        private javax.inject.Provider<com.yandex.passport.internal.upgrader.AccountUpgrader> getUpgradeUrlUseCaseProvider;
        /**
         * Shared by the refuse and success upgrade use cases, which both write upgrade status
         * through StashUpdater.
         */
        private javax.inject.Provider<com.yandex.passport.internal.upgrader.StashUpdater> upgradeStatusStashUpdaterProvider;
        private javax.inject.Provider<GetCodeByMasterTokenRequest> getCodeByMasterTokenRequestProvider;
        private javax.inject.Provider<GetCodeByCookieRequest> getCodeByCookieRequestProvider;
        /**
         * Unlike the other providers, this one is passed as the Provider object itself to
         * SetUidsForPushSubscriptionPerformer. The subscription manager is therefore resolved only
         * when that performer calls get, not when the performer is built.
         */
        private javax.inject.Provider<com.yandex.passport.internal.push.GreatAgainPushSubscriptionManager> greatAgainPushSubscriptionManagerProvider;
        private javax.inject.Provider<GetChildCodeByUidParentRequest> getChildCodeByUidParentRequestProvider;
        /**
         * Self reference passed to every child component builder so the child can resolve
         * parent-level providers. It must be this same instance for children to share its state.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;
        /**
         * The context is held directly rather than behind a provider, so getApplicationContext
         * returns this exact reference on every call.
         */
        private final Context setApplicationContext;
        /**
         * The properties are held directly and passed as-is into GetChildCodeByUidParentUseCase
         * and CodeByUidPerformer.
         */
        private final com.yandex.passport.internal.properties.PassportProperties setProperties;

        /**
         * Each call returns a new builder bound to this component; a builder is never reused
         * across calls.
         */
        @Override
        public com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent2.Builder createDeleteForever() {
          return new DeleteForeverComponentBuilder(passportProcessGlobalComponentImpl);
        }

        /**
         * Same pattern as the delete-forever builder: a fresh builder per call that carries the
         * parent component.
         */
        @Override
        public com.yandex.passport.internal.ui.challenge.logout.LogoutComponent.Builder createLogoutComponent() {
          return new LogoutComponentBuilder(passportProcessGlobalComponentImpl);
        }

        /**
         * Returns the Builder2 type of the set-current-account component, again as a new builder
         * holding the parent reference.
         */
        @Override
        public com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent.Builder2 createSetCurrentAccountComponent() {
          return new SetCurrentAccountComponentBuilder(passportProcessGlobalComponentImpl);
        }

        /**
         * Plain delegation to the provider; the same pattern applies to the single-provider
         * getters that follow.
         */
        @Override
        public com.yandex.passport.internal.core.accounts.AccountSynchronizer getAccountSynchronizer(
            ) {
          return accountSynchronizerProvider.get();
        }

        @Override
        public com.yandex.passport.legacy.analytics.AccountsAnalyticsReporter getAccountTracker(
            ) {
          return accountTrackerProvider.get();
        }

        /**
         * Builds a new AccountUpgradeLaunchUseCase on each call from four provider results:
         * dispatchers, the AccountUpgrader, the account retriever and the upgrade reporter. A
         * caller that keeps the result keeps the dependencies resolved at that moment.
         */
        @Override
        public com.yandex.passport.internal.upgrader.AccountUpgradeLaunchUseCase getAccountUpgradeLaunchUseCase(
            ) {
          return new AccountUpgradeLaunchUseCase(provideCoroutineDispatchersProvider.get(), getUpgradeUrlUseCaseProvider.get(), provideAccountsRetrieverProvider.get(), accountUpgradeReporterProvider.get());
        }

        /**
         * Returns a StashAccountUseCase despite the accessor's name.
         * onAccountUpgradeDeclinedPerformer also calls this accessor, so the decline path and
         * outside callers get separate instances built identically.
         */
        @Override
        public com.yandex.passport.internal.upgrader.StashAccountUseCase getAccountUpgradeRefuseUseCase(
            ) {
          return new StashAccountUseCase(provideCoroutineDispatchersProvider.get(), provideAccountsRetrieverProvider.get(), upgradeStatusStashUpdaterProvider.get(), accountUpgradeReporterProvider.get());
        }

        @Override
        public UpgradeReporter getAccountUpgradeReporter() {
          return accountUpgradeReporterProvider.get();
        }

        /**
         * Constructor argument order here is dispatchers, stash updater, retriever. The last two
         * are reversed relative to StashAccountUseCase, so the two constructors must not be mixed
         * up when editing.
         */
        @Override
        public com.yandex.passport.internal.upgrader.StashStatusUseCase getAccountUpgradeSuccessUseCase(
            ) {
          return new StashStatusUseCase(provideCoroutineDispatchersProvider.get(), upgradeStatusStashUpdaterProvider.get(), provideAccountsRetrieverProvider.get());
        }

        @Override
        public AccountsBackuper getAccountsBackuper() {
          return accountsBackuperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.announcing.AccountsAnnouncer getAccountsChangesAnnouncer(
            ) {
          return accountsChangesAnnouncerProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.accounts.BootstrapAccounts getAccountsRetriever(
            ) {
          return provideAccountsRetrieverProvider.get();
        }

        @Override
        public AccountsSaver getAccountsSaver() {
          return accountsSaverProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.accounts.AccountsUpdater getAccountsUpdater() {
          return provideAccountsUpdaterProvider.get();
        }

        @Override
        public com.yandex.passport.common.analytics.AnalyticsHelper getAnalyticsHelper() {
          return provideAnalyticsHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper getAnalyticsTrackerWrapper(
            ) {
          return provideAnalyticsTrackerWrapperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper getAndroidAccountManagerHelper(
            ) {
          return provideAndroidAccountManagerHelperProvider.get();
        }

        @Override
        public com.yandex.passport.internal.core.announcing.AnnouncingHelper getAnnouncingHelper(
            ) {
          return announcingHelperProvider.get();
        }

        @Override
        public FlowAnalyticsReporter getAppBindReporter() {
          return appBindReporterProvider.get();
        }

        /**
         * Returns the captured context directly with no provider lookup.
         */
        @Override
        public Context getApplicationContext() {
          return setApplicationContext;
        }

        @Override
        public com.yandex.passport.common.common.ApplicationDetailsProvider getApplicationDetailsProvider(
            ) {
          return bindApplicationDetailsProvider.get();
        }

        @Override
        public com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase getAuthByCodeUseCase(
            ) {
          return authorizeByCodeUseCaseProvider.get();
        }

        /**
         * The same cookie provider also backs getAuthInWebViewViewModel.
         */
        @Override
        public com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase getAuthByCookieUseCase(
            ) {
          return authByCookieUseCaseProvider.get();
        }

        @Override
        public TrackAnalytics getAuthByTrackReporter() {
          return authByTrackReporterProvider.get();
        }

        /**
         * Builds a new view model per call that combines the cookie authorisation use case with
         * the event reporter. Two calls never return the same view model.
         */
        @Override
        public com.yandex.passport.internal.ui.tv.AuthInWebViewViewModel getAuthInWebViewViewModel(
            ) {
          return new AuthInWebViewViewModel(authByCookieUseCaseProvider.get(), provideEventReporterProvider.get());
        }

        @Override
        public com.yandex.passport.internal.core.auth.Authenticator getAuthenticator() {
          return authenticatorProvider.get();
        }

        /**
         * One call constructs three objects. It builds a new AuthorizeByTrackIdUseCase around a
         * fresh FetchAndSaveMasterAccountUseCase, which in turn builds a fresh
         * LoginUserInfoUseCase. authorizeByTrackIdPerformer goes through this same accessor.
         */
        @Override
        public com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase getAuthorizeByTrackIdUseCase(
            ) {
          return new AuthorizeByTrackIdUseCase(provideCoroutineDispatchersProvider.get(), fetchAndSaveMasterAccountUseCase(), getMasterTokenByTrackIdRequestProvider.get(), tokenActionReporterProvider.get());
        }

        @Override
        public com.yandex.passport.internal.network.ApiResponseParser getBackendParser() {
          return provideBackendParserProvider.get();
        }

        @Override
        public com.yandex.passport.internal.analytics.ThrowableHandler getBackendReporter() {
          return provideBackendReporterProvider.get();
        }

        @Override
        public com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper getBindPhoneHelper() {
          return bindPhoneHelperProvider.get();
        }

        @Override
        public BouncerReporter getBouncerReporter() {
          return bouncerReporterProvider.get();
        }

        /**
         * Logout shares the challenge use case provider with setCurrentAccountPerformer. Both
         * performers receive the challenge dependency as their first argument.
         */
        private com.yandex.passport.internal.methods.performer.LogoutPerformer logoutPerformer() {
          return new LogoutPerformer(getChallengeUseCaseProvider.get(), logoutUseCaseProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.SetCurrentAccountPerformer setCurrentAccountPerformer(
            ) {
          return new SetCurrentAccountPerformer(getChallengeUseCaseProvider.get(), currentAccountManagerProvider.get(), setCurrentAccountUseCaseProvider.get());
        }

        /**
         * The account retriever, application details and DAO are resolved now, while the
         * subscription manager is passed as its provider and resolved later by the performer.
         */
        private com.yandex.passport.internal.methods.performer.SetUidsForPushSubscriptionPerformer setUidsForPushSubscriptionPerformer(
            ) {
          return new SetUidsForPushSubscriptionPerformer(provideAccountsRetrieverProvider.get(), bindApplicationDetailsProvider.get(), provideExtraUidsForPushSubscriptionDaoProvider.get(), greatAgainPushSubscriptionManagerProvider);
        }

        /**
         * Each performer that maps failures gets its own new ExceptionMapper from a no-argument
         * constructor instead of a shared instance.
         */
        private com.yandex.passport.internal.methods.performer.UpdateAvatarPerformer updateAvatarPerformer() {
          return new UpdateAvatarPerformer(updateAvatarUseCaseProvider.get(), new ExceptionMapper());
        }

        /**
         * Thin wrapper around the diary upload use case, with no exception mapper.
         */
        private com.yandex.passport.internal.methods.performer.UploadDiaryPerformer uploadDiaryPerformer() {
          return new UploadDiaryPerformer(diaryUploadUseCaseProvider.get());
        }

        /**
         * Shares the login controller with the user-credentials performer, but this one gets no
         * ExceptionMapper.
         */
        private com.yandex.passport.internal.methods.performer.AuthorizeByRawJsonPerformer authorizeByRawJsonPerformer() {
          return new AuthorizeByRawJsonPerformer(loginControllerProvider.get());
        }

        /**
         * Reuses the public getAuthorizeByTrackIdUseCase accessor, so the performer's use case is
         * built exactly like the one returned to outside callers.
         */
        private com.yandex.passport.internal.methods.performer.AuthorizeByTrackIdPerformer authorizeByTrackIdPerformer(
            ) {
          return new AuthorizeByTrackIdPerformer(getAuthorizeByTrackIdUseCase(), new ExceptionMapper());
        }

        private com.yandex.passport.internal.methods.performer.AuthorizeByUserCredentialsPerformer authorizeByUserCredentialsPerformer(
            ) {
          return new AuthorizeByUserCredentialsPerformer(loginControllerProvider.get(), new ExceptionMapper());
        }

        /**
         * Combines the autologin use case, the account retriever, the autologin reporter and a new
         * ExceptionMapper, in that constructor order.
         */
        private com.yandex.passport.internal.autologin.AutoLoginPerformer autoLoginPerformer(
            ) {
          return new AutoLoginPerformer(autoLoginUseCaseProvider.get(), provideAccountsRetrieverProvider.get(), autoLoginReporterProvider.get(), new ExceptionMapper());
        }

        /**
         * Receives the retriever to read accounts and the updater to write them back.
         */
        private com.yandex.passport.internal.methods.performer.CorruptMasterTokenPerformer corruptMasterTokenPerformer(
            ) {
          return new CorruptMasterTokenPerformer(provideAccountsRetrieverProvider.get(), provideAccountsUpdaterProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.DropTokenPerformer dropTokenPerformer(
            ) {
          return new DropTokenPerformer(clientTokenDroppingInteractorProvider.get());
        }

        /**
         * Chains fetching and saving: it passes a freshly built LoginUserInfoUseCase plus the
         * accounts saver, so each call produces a new pair.
         */
        private FetchAndSaveMasterAccountUseCase fetchAndSaveMasterAccountUseCase(
            ) {
          return new FetchAndSaveMasterAccountUseCase(provideCoroutineDispatchersProvider.get(), fetchMasterAccountUseCase(), accountsSaverProvider.get());
        }

        /**
         * Returns a LoginUserInfoUseCase despite the method name. It takes eight dependencies in a
         * fixed order, including the database helper, UI language and both the account retriever
         * and updater.
         */
        private com.yandex.passport.internal.usecase.LoginUserInfoUseCase fetchMasterAccountUseCase(
            ) {
          return new LoginUserInfoUseCase(provideCoroutineDispatchersProvider.get(), getAllUserInfoUseCaseProvider.get(), tokenActionReporterProvider.get(), megaUserInfoFeatureProvider.get(), provideDatabaseHelperProvider.get(), bindUiLanguageProvider.get(), provideAccountsUpdaterProvider.get(), provideAccountsRetrieverProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.GetAccountByMachineReadableLoginPerformer getAccountByMachineReadableLoginPerformer(
            ) {
          return new GetAccountByMachineReadableLoginPerformer(provideAccountsRetrieverProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.GetAccountByNamePerformer getAccountByNamePerformer(
            ) {
          return new GetAccountByNamePerformer(provideAccountsRetrieverProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.GetAccountByUidPerformer getAccountByUidPerformer(
            ) {
          return new GetAccountByUidPerformer(provideAccountsRetrieverProvider.get());
        }

        /**
         * Needs the retriever, the upgrade status use case and the upgrade reporter; the reporter
         * provider is the same one the upgrade use cases share.
         */
        private com.yandex.passport.internal.methods.performer.GetAccountUpgradeStatusPerformer getAccountUpgradeStatusPerformer(
            ) {
          return new GetAccountUpgradeStatusPerformer(provideAccountsRetrieverProvider.get(), getUpgradeStatusUseCaseProvider.get(), accountUpgradeReporterProvider.get());
        }

        private com.yandex.passport.internal.methods.performer.AccountsListPerformer getAccountsListPerformer(
            ) {
          return new AccountsListPerformer(provideAccountsRetrieverProvider.get());
        }

        /**
         * Builds a fresh GetChildCodeByUidParentUseCase through the method below on every call,
         * then wraps it with a new ExceptionMapper.
         */
        private com.yandex.passport.internal.methods.performer.ChildCodeByUidParentPerformer getChildCodeByUidParentPerformer(
            ) {
          return new ChildCodeByUidParentPerformer(getChildCodeByUidParentUseCase(), new ExceptionMapper());
        }

        /**
         * Passes the captured properties directly instead of through a provider.
         */
        private com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase getChildCodeByUidParentUseCase(
            ) {
          return new GetChildCodeByUidParentUseCase(provideCoroutineDispatchersProvider.get(), getChildCodeByUidParentRequestProvider.get(), setProperties, provideAccountsRetrieverProvider.get());
        }

        /**
         * Calls the cookie code request directly with no intermediate use case.
         */
        private com.yandex.passport.internal.methods.performer.CodeByCookiePerformer getCodeByCookiePerformer(
            ) {
          return new CodeByCookiePerformer(getCodeByCookieRequestProvider.get(), new ExceptionMapper());
        }

        /**
         * Unlike the cookie variant, this performer takes no ExceptionMapper. It receives the
         * retriever, updater, master-token code request and the captured properties.
         */
        private com.yandex.passport.internal.methods.performer.CodeByUidPerformer getCodeByUidPerformer(
            ) {
          return new CodeByUidPerformer(provideAccountsRetrieverProvider.get(), provideAccountsUpdaterProvider.get(), getCodeByMasterTokenRequestProvider.get(), setProperties);
        }

        private com.yandex.passport.internal.methods.performer.CurrentAccountPerformer getCurrentAccountPerformer(
            ) {
          return new CurrentAccountPerformer(currentAccountManagerProvider.get());
        }

        /**
         * Shares the device authorisation helper provider with sendAuthToTrackPerformer, and each
         * of the two gets its own ExceptionMapper.
         */
        private com.yandex.passport.internal.methods.performer.DeviceCodePerformer getDeviceCodePerformer(
            ) {
          return new DeviceCodePerformer(deviceAuthorizationHelperProvider.get(), new ExceptionMapper());
        }

        /**
         * The ExceptionMapper is the second argument here, not the last, followed by the retriever
         * and the credentials resolver.
         */
        private com.yandex.passport.internal.methods.performer.GetLinkageStatePerformer getLinkageStatePerformer(
            ) {
          return new GetLinkageStatePerformer(checkLinkageRequestProvider.get(), new ExceptionMapper(), provideAccountsRetrieverProvider.get(), masterCredentialsProvider.get());
        }

        /**
         * Shares the person profile helper provider with performSyncPerformer, so profile reads
         * and sync use the same helper source.
         */
        private com.yandex.passport.internal.methods.performer.GetPersonProfilePerformer getPersonProfilePerformer(
            ) {
          return new GetPersonProfilePerformer(personProfileHelperProvider.get(), new ExceptionMapper());
        }

        private com.yandex.passport.internal.methods.performer.GetTokenPerformer getTokenPerformer(
            ) {
          return new GetTokenPerformer(provideAccountsRetrieverProvider.get(), getClientTokenUseCaseProvider.get(), new ExceptionMapper());
        }

        private com.yandex.passport.internal.methods.performer.GetUidByNormalizedLoginPerformer getUidByNormalizedLoginPerformer(
            ) {
          return new GetUidByNormalizedLoginPerformer(provideAccountsRetrieverProvider.get());
        }

        /**
         * Returns a GetExtraUidsPerformer that reads the same DAO the push-subscription setter
         * writes.
         */
        private com.yandex.passport.internal.methods.performer.GetExtraUidsPerformer getUidsForPushSubscriptionPerformer(
            ) {
          return new GetExtraUidsPerformer(bindApplicationDetailsProvider.get(), provideExtraUidsForPushSubscriptionDaoProvider.get());
        }

        /**
         * Pairs the stored accounts with the master-token backend to judge validity.
         */
        private com.yandex.passport.internal.methods.performer.IsMasterTokenValidPerformer isMasterTokenValidPerformer(
            ) {
          return new IsMasterTokenValidPerformer(provideAccountsRetrieverProvider.get(), provideMasterTokenTombstoneManagerProvider.get());
        }

        /**
         * Obtains its use case through the public refuse accessor, so a new StashAccountUseCase is
         * built for every performer.
         */
        private com.yandex.passport.internal.methods.performer.OnAccountUpgradeDeclinedPerformer onAccountUpgradeDeclinedPerformer(
            ) {
          return new OnAccountUpgradeDeclinedPerformer(getAccountUpgradeRefuseUseCase());
        }

        /**
         * Built from the same dependencies as the person profile performer: the profile helper
         * plus a new ExceptionMapper.
         */
        private com.yandex.passport.internal.methods.performer.PerformSyncPerformer performSyncPerformer() {
          return new PerformSyncPerformer(personProfileHelperProvider.get(), new ExceptionMapper());
        }

        /**
         * Delegates only to the account remover.
         */
        private com.yandex.passport.internal.methods.performer.RemoveAccountPerformer removeAccountPerformer() {
          return new RemoveAccountPerformer(accountsRemoverProvider.get());
        }

        /**
         * Same construction as the device-code performer: the shared device authorisation helper
         * plus a new ExceptionMapper.
         */
        private com.yandex.passport.internal.methods.performer.SendAuthToTrackPerformer sendAuthToTrackPerformer(
            ) {
          return new SendAuthToTrackPerformer(deviceAuthorizationHelperProvider.get(), new ExceptionMapper());
        }
    }
}
