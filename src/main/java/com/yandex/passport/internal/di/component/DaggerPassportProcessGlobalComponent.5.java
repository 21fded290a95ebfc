/*
 * Builds the process-wide passport object graph by assigning Provider fields, each made by a
 * factory's create call from providers that were assigned earlier. Network calls follow a two-step
 * pattern: a request-building factory is made from requestCreatorProvider and
 * commonBackendQueryProvider, and a request provider then joins it with the coroutine dispatchers,
 * the retrying OkHttp use case and backendReporterProvider. Use cases, reporters, feature flags
 * and sloth command performers are layered on top of those requests. Bindings wrapped in
 * DoubleCheck.provider are created on their first get() and reused after that, so every consumer
 * shares that one instance. The order of assignments matters because each create call captures the
 * provider references as they stand at that moment.
 */
package com.yandex.passport.internal.di.component;
import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.common.common.ApplicationDetails;
import com.yandex.passport.common.ui.lang.UiLanguageProvider;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.CurrentAccountManager;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.autologin.AutoLoginUseCase;
import com.yandex.passport.internal.autologin.AutoLoginUseCaseFactory;
import com.yandex.passport.internal.badges.AllowedBadgesUseCaseFactory;
import com.yandex.passport.internal.badges.BadgesForAccountUseCaseFactory;
import com.yandex.passport.internal.badges.BadgesStorage;
import com.yandex.passport.internal.badges.BadgesStorageFactory;
import com.yandex.passport.internal.badges.UpdateBadgesConfigUseCaseFactory;
import com.yandex.passport.internal.core.accounts.AccountSynchronizer;
import com.yandex.passport.internal.core.accounts.AccountsSaver;
import com.yandex.passport.internal.core.tokens.ClientTokenDroppingInteractor;
import com.yandex.passport.internal.core.tokens.ClientTokenGettingInteractor;
import com.yandex.passport.internal.di.module.ClientTokenDaoModule;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.LimitedApiFactory;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportDatabaseModule;
import com.yandex.passport.internal.di.module.PassportModule;
import com.yandex.passport.internal.di.module.SmartLockFactory;
import com.yandex.passport.internal.features.AdvancedLogoutFeature;
import com.yandex.passport.internal.features.AutoLoginFeatureProvider;
import com.yandex.passport.internal.features.ChallengeFeature;
import com.yandex.passport.internal.features.ChildAccountFeatureProvider;
import com.yandex.passport.internal.features.ChildrenInfoFeature;
import com.yandex.passport.internal.features.DearDiaryFeature;
import com.yandex.passport.internal.features.DeleteAccountFeature;
import com.yandex.passport.internal.features.FeatureSetProvider;
import com.yandex.passport.internal.features.Features;
import com.yandex.passport.internal.features.MailFeatureProvider;
import com.yandex.passport.internal.features.SmsFeatureProvider;
import com.yandex.passport.internal.features.SocialLoginFeatureProvider;
import com.yandex.passport.internal.flags.FeatureFlagResolver;
import com.yandex.passport.internal.flags.experiments.ExperimentsDelegateProvider;
import com.yandex.passport.internal.flags.experiments.ExperimentsOverrides;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.RequestExecutorFactory;
import com.yandex.passport.internal.network.backend.requests.ApiRequestFactory;
import com.yandex.passport.internal.network.backend.requests.AuthParamsProvider;
import com.yandex.passport.internal.network.backend.requests.AuthRequestFactory;
import com.yandex.passport.internal.network.backend.requests.AuthRequestFactory3;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.network.backend.requests.ClientParamsFactory;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;
import com.yandex.passport.internal.network.backend.requests.CoroutineRequestFactory;
import com.yandex.passport.internal.network.backend.requests.CredentialRequestFactory;
import com.yandex.passport.internal.network.backend.requests.CredentialsParamsFactory;
import com.yandex.passport.internal.network.backend.requests.DefaultRequestFactory;
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationCommitRequest;
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest;
import com.yandex.passport.internal.network.backend.requests.EmptyDataFactory;
import com.yandex.passport.internal.network.backend.requests.EventConfigFactory;
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest;
import com.yandex.passport.internal.network.backend.requests.LoginRequestFactory2;
import com.yandex.passport.internal.network.backend.requests.NetworkClientPairFactory;
import com.yandex.passport.internal.network.backend.requests.NetworkRequestFactory;
import com.yandex.passport.internal.network.backend.requests.ReportParamsFactory;
import com.yandex.passport.internal.network.backend.requests.ReportedRequestFactory;
import com.yandex.passport.internal.network.backend.requests.ReporterRequestFactory2;
import com.yandex.passport.internal.network.backend.requests.SessionProviderFactory;
import com.yandex.passport.internal.network.backend.requests.SessionRequestFactory;
import com.yandex.passport.internal.network.backend.requests.SessionRequestFactory2;
import com.yandex.passport.internal.network.backend.requests.SessionRequestFactory4;
import com.yandex.passport.internal.network.backend.requests.TokenConfigFactory;
import com.yandex.passport.internal.network.backend.requests.TokenParamsFactory;
import com.yandex.passport.internal.network.backend.requests.TokenRequestFactory2;
import com.yandex.passport.internal.network.backend.requests.token.CodeTokenParamsFactory;
import com.yandex.passport.internal.network.backend.requests.token.PassportRequestFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenErrorParserFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenExchangeErrorFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenExchangeParamsFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenExchangeParserFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenExchangeRequestFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenRequestDataFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenRequestFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenRequestParamsFactory;
import com.yandex.passport.internal.network.backend.requests.token.TokenResponseParserFactory;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.diary.DiaryDaoFactory;
import com.yandex.passport.internal.report.diary.DiaryManagerFactory;
import com.yandex.passport.internal.report.diary.DiaryReporter;
import com.yandex.passport.internal.report.diary.DiaryReporterFactory;
import com.yandex.passport.internal.report.diary.DiaryUploadDaoWrapper;
import com.yandex.passport.internal.report.diary.DiaryUploadUseCase;
import com.yandex.passport.internal.report.reporters.AuthorizationReporter;
import com.yandex.passport.internal.report.reporters.AutoLoginReporter;
import com.yandex.passport.internal.report.reporters.BackendReporter;
import com.yandex.passport.internal.report.reporters.BadgesReporter;
import com.yandex.passport.internal.report.reporters.BouncerReporter;
import com.yandex.passport.internal.report.reporters.ChallengeReporter;
import com.yandex.passport.internal.report.reporters.DiaryAccountReporterFactory;
import com.yandex.passport.internal.report.reporters.EventReporterFactory;
import com.yandex.passport.internal.report.reporters.PushReporterFactory;
import com.yandex.passport.internal.report.reporters.ReporterFactory;
import com.yandex.passport.internal.report.reporters.UserReporterFactory;
import com.yandex.passport.internal.sloth.AnalyticsSlothFactory;
import com.yandex.passport.internal.sloth.AuthorizeSlothFactory;
import com.yandex.passport.internal.sloth.NetworkSlothFactory;
import com.yandex.passport.internal.sloth.SlothEnvironmentFactory;
import com.yandex.passport.internal.sloth.SlothFactory;
import com.yandex.passport.internal.sloth.SlothFeaturesFactory;
import com.yandex.passport.internal.sloth.UseCasesSlothFactory;
import com.yandex.passport.internal.sloth.performers.AnalyticsPerformerFactory;
import com.yandex.passport.internal.sloth.performers.AppSignaturePerformer;
import com.yandex.passport.internal.sloth.performers.ContextPerformerFactory;
import com.yandex.passport.internal.sloth.performers.ExperimentsPerformerFactory;
import com.yandex.passport.internal.sloth.performers.LimitedPerformerFactory;
import com.yandex.passport.sloth.command.ParamsPerformer;
import com.yandex.passport.internal.sloth.performers.PropertiesPerformerFactory;
import com.yandex.passport.internal.sloth.performers.SlothPerformerFactory;
import com.yandex.passport.internal.sloth.performers.SmartLockFlowPerformerFactory;
import com.yandex.passport.internal.sloth.performers.SmartLockPerformerFactory;
import com.yandex.passport.internal.sloth.performers.SmsPerformerFactory;
import com.yandex.passport.internal.sloth.performers.ViewPerformerFactory;
import com.yandex.passport.internal.sloth.performers.usermenu.FinishWithItemCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSenderFactory;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformerFactory;
import com.yandex.passport.internal.sloth.performers.webcard.BeginChangePasswordFlowCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardConfigFactory;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardPerformerFactory;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformerFactory;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardStateFactory;
import com.yandex.passport.internal.ui.challenge.ChallengeHelper;
import com.yandex.passport.internal.ui.challenge.ChallengeViewModelFactory;
import com.yandex.passport.internal.ui.sloth.StandalonePerformConfigurationFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuStateFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuUserFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardPresenterFactory;
import com.yandex.passport.internal.upgrader.AccountUpgraderFactory;
import com.yandex.passport.internal.usecase.AccountAnalyticsUseCaseFactory;
import com.yandex.passport.internal.usecase.AccountSyncUseCaseFactory;
import com.yandex.passport.internal.usecase.AccountsUseCaseFactory;
import com.yandex.passport.internal.usecase.AuthQrUseCase;
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenForMailishUseCase;
import com.yandex.passport.internal.usecase.CallbackFactory;
import com.yandex.passport.internal.usecase.ChangePasswordUseCase;
import com.yandex.passport.internal.usecase.ContextUseCaseFactory;
import com.yandex.passport.internal.usecase.DeleteAccountUseCase;
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCase;
import com.yandex.passport.internal.usecase.DeletePhonishForeverUseCaseFactory;
import com.yandex.passport.internal.usecase.DisableAutoLoginUseCase;
import com.yandex.passport.internal.usecase.DisableAutoLoginUseCaseFactory;
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FetchMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FindMasterAccountUseCase;
import com.yandex.passport.internal.usecase.FindMasterAccountUseCaseFactory;
import com.yandex.passport.internal.usecase.LoggedInUseCaseFactory;
import com.yandex.passport.internal.usecase.ScopeUrlUseCaseFactory;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCaseFactory;
import com.yandex.passport.internal.usecase.ShowAuthCodeRetryingFactory;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCaseFactory;
import com.yandex.passport.internal.usecase.TokenHelperUseCaseFactory;
import com.yandex.passport.internal.usecase.TokenPushUseCaseFactory;
import com.yandex.passport.internal.usecase.TokenUseCaseFactory;
import com.yandex.passport.internal.usecase.UseCaseFactory;
import com.yandex.passport.internal.usecase.UserMenuUrlRetryingFactory;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCaseFactory;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCaseFactory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Outer holder for the component implementation nested below.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Keeps one Provider field per binding; wiring steps such as initialize3 fill these fields in,
     * and later steps read them as inputs to further factories.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * Read by the avatar use case wiring as its account-synchronizing input.
         */
        private Provider<AccountSynchronizer> accountSynchronizerProvider;
        /**
         * Read by the mailish authorization use case to persist the fetched account.
         */
        private Provider<AccountsSaver> accountsSaverProvider;
        /**
         * Assigned from a flag-backed feature factory and then collected into featuresProvider.
         */
        private Provider<AdvancedLogoutFeature> advancedLogoutFeatureProvider;
        /**
         * Must already hold its provider when the sloth auth delegate is wired, since that
         * delegate depends on this field alone.
         */
        private Provider<AuthByCookieUseCase> authByCookieUseCaseProvider;
        /**
         * Assigned from TokenHelperUseCaseFactory and then wrapped by retryingProvider.
         */
        private Provider<AuthQrUseCase> authQrUseCaseProvider;
        private Provider<AuthorizationReporter> authorizationReporterProvider;
        /**
         * Memoized authorize-by-code use case, built from the code-to-master-token request and
         * masterCredentialsProvider.
         */
        private Provider<AuthorizeByCodeUseCase> authorizeByCodeUseCaseProvider;
        private Provider<AuthorizeByMasterTokenForMailishUseCase> authorizeByMasterTokenForMailishUseCaseProvider;
        /**
         * Feeds the authorization-URL use case, which several URL and challenge bindings depend
         * on.
         */
        private Provider<AuthorizeByXTokenRequest> authorizeByXTokenRequestProvider;
        private Provider<AutoLoginReporter> autoLoginReporterProvider;
        private Provider<AutoLoginUseCase> autoLoginUseCaseProvider;
        /**
         * Passed to every request provider in this batch, so all backend requests built here
         * report through the same reporter binding.
         */
        private Provider<BackendReporter> backendReporterProvider;
        /**
         * Built from eventReporterProvider and shared by badge storage and the
         * update-badges-config use case.
         */
        private Provider<BadgesReporter> badgesReporterProvider;
        /**
         * Not wrapped in DoubleCheck when assigned; it is read by both the allowed-badges use case
         * and the update-badges-config use case.
         */
        private Provider<BadgesStorage> badgesStorageProvider;
        private Provider<BeginChangePasswordFlowCommandPerformer> beginChangePasswordFlowCommandPerformerProvider;
        /**
         * Application details reach the challenge use case, the URL restorer and the sloth web
         * params provider.
         */
        private Provider<ApplicationDetails> bindApplicationDetailsProvider;
        /**
         * UI language is read by the scope-URL, user-menu-URL, sloth dependencies, change-password
         * and challenge helper bindings.
         */
        private Provider<UiLanguageProvider> bindUiLanguageProvider;
        private Provider<BouncerReporter> bouncerReporterProvider;
        /**
         * Assigned from a flag-backed feature factory; read by featuresProvider and by the
         * challenge helper.
         */
        private Provider<ChallengeFeature> challengeFeatureProvider;
        private Provider<ChallengeHelper> challengeHelperProvider;
        private Provider<ChallengeReporter> challengeReporterProvider;
        private Provider<ChangePasswordUseCase> changePasswordUseCaseProvider;
        private Provider<ChildrenInfoFeature> childrenInfoFeatureProvider;
        /**
         * Read by the logout, QR and scope-URL use cases.
         */
        private Provider<ClientTokenDroppingInteractor> clientTokenDroppingInteractorProvider;
        private Provider<ClientTokenGettingInteractor> clientTokenGettingInteractorProvider;
        /**
         * Second argument to every request-building factory in this batch.
         */
        private Provider<CommonBackendQuery> commonBackendQueryProvider;
        private Provider<CompleteStatusRequest> completeStatusRequestProvider;
        /**
         * Read by the upgrade-URL binding together with completeStatusRequestProvider.
         */
        private Provider<ContextUtils> contextUtilsProvider;
        private Provider<CurrentAccountManager> currentAccountManagerProvider;
        /**
         * Read by the diary upload use case and by featuresProvider, so both see the same feature
         * binding.
         */
        private Provider<DearDiaryFeature> dearDiaryFeatureProvider;
        /**
         * Holds an AppSignaturePerformer despite its name; it is built from the application
         * context and passed into the primary perform binder.
         */
        private Provider<AppSignaturePerformer> debugOnlyGetSmsVerificationHashPerformerProvider;
        private Provider<DeleteAccountFeature> deleteAccountFeatureProvider;
        private Provider<DeleteAccountUseCase> deleteAccountUseCaseProvider;
        private Provider<DeletePhonishForeverUseCase> deletePhonishForeverUseCaseProvider;
        private Provider<DeviceAuthorizationCommitRequest> deviceAuthorizationCommitRequestProvider;
        private Provider<DeviceAuthorizationSubmitRequest> deviceAuthorizationSubmitRequestProvider;
        private Provider<DiaryReporter> diaryReporterProvider;
        /**
         * Memoized wrapper around the diary upload DAO, taking the DAO and dispatchers.
         */
        private Provider<DiaryUploadDaoWrapper> diaryUploadDaoWrapperProvider;
        private Provider<DiaryUploadUseCase> diaryUploadUseCaseProvider;
        private Provider<DisableAutoLoginUseCase> disableAutoLoginUseCaseProvider;
        private Provider<DisablePhonishRequest> disablePhonishRequestProvider;
        private Provider<DomikStatefulReporter> domikStatefulReporterProvider;
        /**
         * Source for the diary, auto-login, badges, bouncer, link-handling and challenge
         * reporters.
         */
        private Provider<EventReporter> eventReporterProvider;
        /**
         * Combined with flagRepositoryProvider to form the saved-experiments source.
         */
        private Provider<ExperimentsOverrides> experimentsOverridesProvider;
        /**
         * First input to featuresProvider, ahead of the individual feature providers.
         */
        private Provider<FeatureFlagResolver> featureFlagResolverProvider;
        /**
         * Memoized feature set that aggregates the flag resolver and eight feature providers.
         */
        private Provider<Features> featuresProvider;
        /**
         * Captured by the authorize-by-code use case.
         */
        private Provider<FetchAndSaveMasterAccountUseCase> fetchAndSaveMasterAccountUseCaseProvider;
        /**
         * Captured by the mailish authorization use case.
         */
        private Provider<FetchMasterAccountUseCase> fetchMasterAccountUseCaseProvider;
        /**
         * Memoized, and assigned before the challenge use case, which captures it.
         */
        private Provider<FindMasterAccountUseCase> findMasterAccountUseCaseProvider;
        private Provider<FinishWithItemCommandPerformer> finishWithItemCommandPerformerProvider;
        /**
         * Memoized request read by the update-badges-config use case.
         */
        private Provider<GetBadgesSpecificationRequest> getBadgesSpecificationRequestProvider;

        // Third batch of provider wiring: backend requests, use cases, features and sloth performers.
        private void initialize3(CommonBindingsModule commonBindingsModuleParam, DatabaseModule databaseModuleParam, NetworkModule networkModuleParam, PassportModule passportModuleParam, Context setApplicationContextParam, IReporterInternal setReporterParam, PassportProperties setPropertiesParam) {

            // Each create call captures the provider references passed to it at that moment, so
            // every field read in this method must already be assigned when its line runs; this
            // first request reuses requestFactoryProvider15 rather than a request factory built in
            // this batch, and DoubleCheck makes it a single shared instance after its first get().
            this.getCodeByMasterTokenRequestProvider = DoubleCheck.provider(ReportedRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider15));

            // Pairs requestCreatorProvider with commonBackendQueryProvider; the same two inputs
            // recur in every requestFactoryProviderN below, and some of them also add
            // masterCredentialsProvider.
            this.requestFactoryProvider16 = NetworkRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // Not wrapped in DoubleCheck, so this request binding gets no memoization here; it
            // needs requestFactoryProvider16 from the previous step, which is why that assignment
            // comes first.
            this.getChallengeRequestProvider = CoroutineRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider16);

            // Must be assigned before getChallengeUseCaseProvider below, which captures this
            // field.
            this.findMasterAccountUseCaseProvider = DoubleCheck.provider(FindMasterAccountUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider));

            // The client-token DAO comes from ClientTokenDaoModule applied to the
            // databaseModuleParam instance and the database helper provider; DoubleCheck keeps one
            // DAO for the component.
            this.provideClientTokenDaoProvider = DoubleCheck.provider(ClientTokenDaoModule.create(databaseModuleParam, provideDatabaseHelperProvider));

            this.requestFactoryProvider17 = TokenParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // Token request joining requestFactoryProvider17 with instances from
            // TokenConfigFactory and EventConfigFactory; the next step captures it.
            this.getClientTokenByMasterTokenRequestProvider = DoubleCheck.provider(TokenRequestFactory2.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, TokenConfigFactory.getInstance(), EventConfigFactory.getInstance(), requestFactoryProvider17));

            // The client-token use case takes eleven inputs: dispatchers, properties, the
            // client-token DAO, the legacy and current database helpers, the accounts updater,
            // event reporting, the token request above, the push subscription scheduler, flags and
            // the token action reporter; all must be assigned before this line.
            this.getClientTokenUseCaseProvider = DoubleCheck.provider(LoggedInUseCaseFactory.create(provideCoroutineDispatchersProvider, setPropertiesProvider, provideClientTokenDaoProvider, provideLegacyDatabaseHelperProvider, provideAccountsUpdaterProvider, provideEventReporterProvider, getClientTokenByMasterTokenRequestProvider, provideDatabaseHelperProvider, pushSubscriptionSchedulerProvider, flagRepositoryProvider, tokenActionReporterProvider));

            // Chains three earlier steps (getChallengeRequestProvider,
            // findMasterAccountUseCaseProvider and getClientTokenUseCaseProvider); moving any of
            // them below this line would hand TokenUseCaseFactory an unassigned field.
            this.getChallengeUseCaseProvider = DoubleCheck.provider(TokenUseCaseFactory.create(provideCoroutineDispatchersProvider, getChallengeRequestProvider, provideBaseUrlDispatcherProvider, findMasterAccountUseCaseProvider, getClientTokenUseCaseProvider, bindApplicationDetailsProvider));

            // Depends only on dispatchers and preference storage, and is assigned here because
            // logoutUseCaseProvider on the next step captures it.
            this.disableAutoLoginUseCaseProvider = DoubleCheck.provider(DisableAutoLoginUseCaseFactory.create(provideCoroutineDispatchersProvider, preferenceStorageProvider));

            // Logout wiring draws on the account list, client-token dropping, the current-account
            // manager, push subscription and its scheduler, flags, event reporting and the
            // disable-auto-login use case from the step above.
            this.logoutUseCaseProvider = DoubleCheck.provider(TokenPushUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, clientTokenDroppingInteractorProvider, currentAccountManagerProvider, pushSubscriberProvider, pushSubscriptionSchedulerProvider, flagRepositoryProvider, provideEventReporterProvider, disableAutoLoginUseCaseProvider));

            // Shares currentAccountManagerProvider and the accounts retriever with the logout
            // wiring above.
            this.setCurrentAccountUseCaseProvider = DoubleCheck.provider(SetCurrentAccountUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, currentAccountManagerProvider, provideEventReporterProvider));

            // Like the factories for requestFactoryProvider19 and requestFactoryProvider25, this
            // one also takes masterCredentialsProvider, unlike the two-input request factories
            // elsewhere in this batch.
            this.requestFactoryProvider18 = CredentialRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider, masterCredentialsProvider);

            // The cookie-to-code request passes an instance from
            // DefaultRequestFactory.getInstance() alongside requestFactoryProvider18.
            this.getCodeByCookieRequestProvider = DoubleCheck.provider(SessionRequestFactory4.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, DefaultRequestFactory.getInstance(), requestFactoryProvider18));

            this.requestFactoryProvider19 = TokenExchangeParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider, masterCredentialsProvider);

            // The device-code exchange request takes parser and error instances from
            // TokenExchangeParserFactory and TokenExchangeErrorFactory, paired with
            // requestFactoryProvider19.
            this.getMasterTokenByDeviceCodeRequestProvider = DoubleCheck.provider(TokenExchangeRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, TokenExchangeParserFactory.getInstance(), TokenExchangeErrorFactory.getInstance(), requestFactoryProvider19));

            this.requestFactoryProvider20 = CodeTokenParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // Response and error parser instances go into the code-to-master-token request, which
            // must exist before authorizeByCodeUseCaseProvider captures it on the next step.
            this.getMasterTokenByCodeRequestProvider = DoubleCheck.provider(TokenRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, TokenResponseParserFactory.getInstance(), TokenErrorParserFactory.getInstance(), requestFactoryProvider20));

            // Combines the fetch-and-save master account use case, the request above and
            // masterCredentialsProvider.
            this.authorizeByCodeUseCaseProvider = DoubleCheck.provider(AuthorizeByCodeUseCaseFactory.create(provideCoroutineDispatchersProvider, fetchAndSaveMasterAccountUseCaseProvider, getMasterTokenByCodeRequestProvider, masterCredentialsProvider));

            this.requestFactoryProvider21 = CredentialsParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // Unmemoized avatar request, captured by updateAvatarUseCaseProvider on the next step.
            this.updateAvatarRequestProvider = AuthRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider21);

            this.updateAvatarUseCaseProvider = DoubleCheck.provider(ContextUseCaseFactory.create(setApplicationContextProvider, provideCoroutineDispatchersProvider, updateAvatarRequestProvider, provideAccountsRetrieverProvider, accountSynchronizerProvider));

            // The diary upload DAO comes from PassportDatabaseModule applied to
            // databaseModuleParam and the Passport database provider; it is memoized, so the
            // wrapper and its callers share one DAO.
            this.provideDiaryUploadDaoProvider = DoubleCheck.provider(PassportDatabaseModule.create(databaseModuleParam, providePassportDatabaseProvider));

            // The diary chain runs DAO, wrapper, reporter, then the upload use case, which also
            // reads dearDiaryFeatureProvider and the clock; each step must precede the one that
            // captures it.
            this.diaryUploadDaoWrapperProvider = DoubleCheck.provider(DiaryDaoFactory.create(provideDiaryUploadDaoProvider, provideCoroutineDispatchersProvider));

            this.diaryReporterProvider = DoubleCheck.provider(DiaryReporterFactory.create(eventReporterProvider));

            this.diaryUploadUseCaseProvider = DoubleCheck.provider(DiaryManagerFactory.create(provideCoroutineDispatchersProvider, dearDiaryFeatureProvider, diaryUploadDaoWrapperProvider, provideClockProvider, diaryReporterProvider));

            this.requestFactoryProvider22 = ApiRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // The device authorization submit and commit requests use separate request factories
            // (22 and 23) but share the dispatchers, the retrying OkHttp use case and
            // backendReporterProvider.
            this.deviceAuthorizationSubmitRequestProvider = DoubleCheck.provider(SessionProviderFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider22));

            this.requestFactoryProvider23 = AuthParamsProvider.create(requestCreatorProvider, commonBackendQueryProvider);

            this.deviceAuthorizationCommitRequestProvider = DoubleCheck.provider(AuthRequestFactory3.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider23));

            // Mailish authorization reuses fetchMasterAccountUseCaseProvider and
            // accountsSaverProvider rather than any request built in this batch.
            this.authorizeByMasterTokenForMailishUseCaseProvider = DoubleCheck.provider(AccountsUseCaseFactory.create(provideCoroutineDispatchersProvider, fetchMasterAccountUseCaseProvider, accountsSaverProvider));

            this.requestFactoryProvider24 = NetworkClientPairFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // The child-code request takes EmptyDataFactory.create() as its extra argument,
            // alongside requestFactoryProvider24.
            this.getChildCodeByUidParentRequestProvider = DoubleCheck.provider(ReporterRequestFactory2.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, EmptyDataFactory.create(), requestFactoryProvider24));

            // Built from eventReporterProvider and reportingFeatureProvider, and assigned before
            // autoLoginUseCaseProvider captures it.
            this.autoLoginReporterProvider = DoubleCheck.provider(UserReporterFactory.create(eventReporterProvider, reportingFeatureProvider));

            // The badges chain runs reporter, then storage (not memoized here), then the
            // allowed-badges use case that reads that storage; the storage and reporter are read
            // again by the update-badges-config use case near the end of this method.
            this.badgesReporterProvider = DoubleCheck.provider(EventReporterFactory.create(eventReporterProvider));

            this.badgesStorageProvider = BadgesStorageFactory.create(setApplicationContextProvider, provideCoroutineDispatchersProvider, badgesReporterProvider);

            this.getAllowedBadgesUseCaseProvider = AllowedBadgesUseCaseFactory.create(provideCoroutineDispatchersProvider, setApplicationContextProvider, badgesStorageProvider, flagRepositoryProvider);

            this.getBadgesForAccountUseCaseProvider = BadgesForAccountUseCaseFactory.create(provideCoroutineDispatchersProvider);

            // The auto-login use case gathers nine inputs: dispatchers, the client-token getter,
            // preference storage, properties, the reporter and both badge use cases from the steps
            // above, the accounts retriever and flags.
            this.autoLoginUseCaseProvider = DoubleCheck.provider(AutoLoginUseCaseFactory.create(provideCoroutineDispatchersProvider, clientTokenGettingInteractorProvider, preferenceStorageProvider, setPropertiesProvider, autoLoginReporterProvider, provideAccountsRetrieverProvider, getAllowedBadgesUseCaseProvider, getBadgesForAccountUseCaseProvider, flagRepositoryProvider));

            // The upgrade-URL binding reads the accounts retriever, completeStatusRequestProvider
            // and contextUtilsProvider.
            this.getUpgradeUrlUseCaseProvider = DoubleCheck.provider(AccountUpgraderFactory.create(provideAccountsRetrieverProvider, completeStatusRequestProvider, contextUtilsProvider));

            // Each of these five feature providers reads only flagRepositoryProvider; the factory
            // class on the right differs in name from the field on the left, so follow a feature
            // by the field it is assigned to.
            this.slothFeatureProvider = DoubleCheck.provider(SmsFeatureProvider.create(flagRepositoryProvider));

            this.challengeFeatureProvider = DoubleCheck.provider(ChildAccountFeatureProvider.create(flagRepositoryProvider));

            this.childrenInfoFeatureProvider = DoubleCheck.provider(SocialLoginFeatureProvider.create(flagRepositoryProvider));

            this.advancedLogoutFeatureProvider = DoubleCheck.provider(AutoLoginFeatureProvider.create(flagRepositoryProvider));

            this.deleteAccountFeatureProvider = DoubleCheck.provider(MailFeatureProvider.create(flagRepositoryProvider));

            // Aggregates the flag resolver and eight feature providers, including
            // dearDiaryFeatureProvider, reportingFeatureProvider and megaUserInfoFeatureProvider
            // from outside this group; the five above must be assigned first.
            this.featuresProvider = DoubleCheck.provider(FeatureSetProvider.create(featureFlagResolverProvider, slothFeatureProvider, challengeFeatureProvider, childrenInfoFeatureProvider, dearDiaryFeatureProvider, advancedLogoutFeatureProvider, reportingFeatureProvider, deleteAccountFeatureProvider, megaUserInfoFeatureProvider));

            this.requestFactoryProvider25 = TokenRequestParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider, masterCredentialsProvider);

            // The track-id token request uses an instance from TokenRequestDataFactory and
            // requestFactoryProvider25, which carries master credentials.
            this.getMasterTokenByTrackIdRequestProvider = DoubleCheck.provider(PassportRequestFactory.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, TokenRequestDataFactory.getInstance(), requestFactoryProvider25));

            this.slothAuthDelegateImplProvider = DoubleCheck.provider(AuthorizeSlothFactory.create(authByCookieUseCaseProvider));

            // Memoized, and captured by four later steps: the scope-URL use case, the
            // user-menu-URL use case, the sloth URL provider and the challenge helper.
            this.getAuthorizationUrlUseCaseProvider = DoubleCheck.provider(UseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, provideBaseUrlDispatcherProvider, authorizeByXTokenRequestProvider, authorizationReporterProvider));

            // Unmemoized; it combines the application context, analytics helper, locale helper and
            // application details, and feeds both the QR and show-auth-code use cases.
            this.urlRestorerProvider = RequestExecutorFactory.create(setApplicationContextProvider, provideAnalyticsHelperProvider, localeHelperProvider, bindApplicationDetailsProvider);

            this.authQrUseCaseProvider = DoubleCheck.provider(TokenHelperUseCaseFactory.create(provideCoroutineDispatchersProvider, urlRestorerProvider, personProfileHelperProvider, clientTokenDroppingInteractorProvider));

            // Each retryingProviderN wraps the use case assigned just before it (retryingProvider
            // over authQrUseCaseProvider, retryingProvider2 over showAuthCodeUseCaseProvider,
            // retryingProvider3 over userMenuUrlUseCaseProvider), so the use case must come first.
            this.retryingProvider = CallbackFactory.create(provideCoroutineDispatchersProvider, authQrUseCaseProvider);

            this.showAuthCodeUseCaseProvider = DoubleCheck.provider(ShowAuthCodeUseCaseFactory.create(provideCoroutineDispatchersProvider, urlRestorerProvider, personProfileHelperProvider));

            this.retryingProvider2 = ShowAuthCodeRetryingFactory.create(provideCoroutineDispatchersProvider, showAuthCodeUseCaseProvider);

            this.scopeUrlUseCaseProvider = DoubleCheck.provider(ScopeUrlUseCaseFactory.create(provideCoroutineDispatchersProvider, getAuthorizationUrlUseCaseProvider, bindUiLanguageProvider, provideBaseUrlDispatcherProvider, clientTokenDroppingInteractorProvider));

            this.userMenuUrlUseCaseProvider = DoubleCheck.provider(UserMenuUrlUseCaseFactory.create(provideCoroutineDispatchersProvider, currentAccountManagerProvider, getAuthorizationUrlUseCaseProvider, bindUiLanguageProvider));

            this.retryingProvider3 = UserMenuUrlRetryingFactory.create(provideCoroutineDispatchersProvider, userMenuUrlUseCaseProvider);

            // Takes the authorization-URL use case, the scope-URL use case and all three retrying
            // providers, so it is assigned after every one of them.
            this.slothUrlProviderImplProvider = DoubleCheck.provider(UseCasesSlothFactory.create(getAuthorizationUrlUseCaseProvider, retryingProvider, retryingProvider2, scopeUrlUseCaseProvider, retryingProvider3));

            this.slothBaseUrlProviderImplProvider = DoubleCheck.provider(NetworkSlothFactory.create(provideBaseUrlDispatcherProvider));

            // Unmemoized; it is captured twice, by the sloth dependencies factory and by
            // getCustomEulaStringsCommandPerformerProvider.
            this.slothEulaSupportProvider = SlothEnvironmentFactory.create(setApplicationContextProvider, setPropertiesProvider);

            this.slothReportDelegateImplProvider = DoubleCheck.provider(SlothFeaturesFactory.create(provideReporterProvider, reportingFeatureProvider));

            this.slothWebParamsProviderImplProvider = DoubleCheck.provider(AnalyticsSlothFactory.create(provideAnalyticsHelperProvider, bindApplicationDetailsProvider));

            // Join point for the sloth wiring: context, dispatchers, auth delegate, URL and
            // base-URL providers, EULA support, flags, report delegate, UI language and web params
            // all feed it, so it follows all of them.
            this.slothDependenciesFactoryProvider = DoubleCheck.provider(SlothFactory.create(setApplicationContextProvider, provideCoroutineDispatchersProvider, slothAuthDelegateImplProvider, slothUrlProviderImplProvider, slothBaseUrlProviderImplProvider, slothEulaSupportProvider, flagRepositoryProvider, slothReportDelegateImplProvider, bindUiLanguageProvider, slothWebParamsProviderImplProvider));

            this.getCustomEulaStringsCommandPerformerProvider = SlothPerformerFactory.create(slothEulaSupportProvider);

            // The two-factor OTP binding comes from LimitedApiFactory applied to
            // passportModuleParam and properties; it is memoized, so the OTP performer reuses one
            // instance.
            this.provideTwoFactorOtpProvider = DoubleCheck.provider(LimitedApiFactory.create(passportModuleParam, setPropertiesProvider));

            this.getOtpCommandPerformerProvider = LimitedPerformerFactory.create(provideTwoFactorOtpProvider);

            this.getPhoneRegionCodeCommandPerformerProvider = ViewPerformerFactory.create(setApplicationContextProvider);

            // The SMS command performer reads the SMS retriever helper, the domik reporter and
            // coroutine scopes.
            this.getSmsCommandPerformerProvider = SmsPerformerFactory.create(setApplicationContextProvider, smsRetrieverHelperProvider, domikStatefulReporterProvider, provideCoroutineScopesProvider);

            this.debugOnlyGetSmsVerificationHashPerformerProvider = ContextPerformerFactory.create(setApplicationContextProvider);

            this.getXTokenClientIdCommandPerformerProvider = PropertiesPerformerFactory.create(setPropertiesProvider);

            // The SmartLock interface is built from networkModuleParam with event reporting and
            // the context; it is memoized, so the request and save login-credentials performers
            // receive the same instance.
            this.provideSmartLockInterfaceProvider = DoubleCheck.provider(SmartLockFactory.create(networkModuleParam, provideEventReporterProvider, setApplicationContextProvider));

            this.requestLoginCredentialsCommandPerformerProvider = SmartLockPerformerFactory.create(provideSmartLockInterfaceProvider);

            this.requestMagicLinkParamsCommandPerformerProvider = AnalyticsPerformerFactory.create(setPropertiesProvider, provideAnalyticsHelperProvider);

            // Merges experimentsOverridesProvider with flags; it feeds the saved-experiments
            // performer, which both perform binders below receive.
            this.savedExperimentsProvider = ExperimentsDelegateProvider.create(experimentsOverridesProvider, flagRepositoryProvider);

            this.requestSavedExperimentsCommandPerformerProvider = ExperimentsPerformerFactory.create(savedExperimentsProvider);

            this.saveLoginCredentialsCommandPerformerProvider = SmartLockFlowPerformerFactory.create(provideSmartLockInterfaceProvider);

            // The primary binder receives ten command performers; the phone-region,
            // saved-experiments, EULA-strings and login-credentials performers also go to the web
            // card binder below, so changing one of them affects both.
            this.primarySlothPerformBinderProvider = DoubleCheck.provider(ParamsPerformer.create(getCustomEulaStringsCommandPerformerProvider, getOtpCommandPerformerProvider, getPhoneRegionCodeCommandPerformerProvider, getSmsCommandPerformerProvider, debugOnlyGetSmsVerificationHashPerformerProvider, getXTokenClientIdCommandPerformerProvider, requestLoginCredentialsCommandPerformerProvider, requestMagicLinkParamsCommandPerformerProvider, requestSavedExperimentsCommandPerformerProvider, saveLoginCredentialsCommandPerformerProvider));

            this.slothStandalonePerformConfigurationProvider = DoubleCheck.provider(StandalonePerformConfigurationFactory.create(primarySlothPerformBinderProvider));

            // Memoized from WebCardStateFactory.instance(), so the change-password and popup-size
            // performers below share one sender.
            this.webCardEventSenderProvider = DoubleCheck.provider(WebCardStateFactory.instance());

            // Must precede the begin-change-password performer that captures it; it reads the
            // backend client chooser, UI language, TLD resolver and person profile helper.
            this.changePasswordUseCaseProvider = DoubleCheck.provider(AccountSyncUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsRetrieverProvider, provideBackendClientChooserProvider, bindUiLanguageProvider, tldResolverProvider, personProfileHelperProvider));

            this.beginChangePasswordFlowCommandPerformerProvider = WebCardPerformerFactory.create(webCardEventSenderProvider, changePasswordUseCaseProvider);

            // The popup-size performer reads the shared web card sender and flags.
            this.setPopupSizeCommandPerformerProvider = WebCardConfigFactory.create(webCardEventSenderProvider, flagRepositoryProvider);

            // Takes six performers: the two just built for the web card plus four also passed to
            // the primary binder.
            this.webCardSlothPerformBinderProvider = DoubleCheck.provider(WebCardSlothPerformerFactory.create(beginChangePasswordFlowCommandPerformerProvider, setPopupSizeCommandPerformerProvider, getPhoneRegionCodeCommandPerformerProvider, requestSavedExperimentsCommandPerformerProvider, getCustomEulaStringsCommandPerformerProvider, requestLoginCredentialsCommandPerformerProvider));

            this.slothWebCardPerformConfigurationProvider = DoubleCheck.provider(WebCardPresenterFactory.create(webCardSlothPerformBinderProvider));

            // The user menu chain runs one memoized event sender, the finish-with-item performer
            // over it, the binder over that performer and the configuration over the binder; each
            // link captures the one before.
            this.userMenuEventSenderProvider = DoubleCheck.provider(UserMenuEventSenderFactory.create());

            this.finishWithItemCommandPerformerProvider = UserMenuPerformerFactory.create(userMenuEventSenderProvider);

            this.userMenuSlothPerformBinderProvider = DoubleCheck.provider(MenuUserFactory.create(finishWithItemCommandPerformerProvider));

            this.slothUserMenuPerformConfigurationProvider = DoubleCheck.provider(MenuStateFactory.create(userMenuSlothPerformBinderProvider));

            // The bouncer reporter reads the accounts retriever in addition to event reporting and
            // reportingFeatureProvider.
            this.bouncerReporterProvider = DoubleCheck.provider(DiaryAccountReporterFactory.create(eventReporterProvider, reportingFeatureProvider, provideAccountsRetrieverProvider));

            this.linkHandlingReporterProvider = DoubleCheck.provider(ReporterFactory.create(eventReporterProvider));

            this.requestFactoryProvider26 = ClientParamsFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            // Adds a ReportParamsFactory instance to requestFactoryProvider26; it is memoized and
            // captured by the next step.
            this.getBadgesSpecificationRequestProvider = DoubleCheck.provider(SessionRequestFactory2.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, ReportParamsFactory.getInstance(), requestFactoryProvider26));

            // Reuses badgesStorageProvider and badgesReporterProvider from the badges chain above,
            // so both paths use whatever those providers return.
            this.updateBadgesConfigUseCaseProvider = DoubleCheck.provider(UpdateBadgesConfigUseCaseFactory.create(provideCoroutineDispatchersProvider, badgesStorageProvider, getBadgesSpecificationRequestProvider, badgesReporterProvider));

            this.challengeReporterProvider = DoubleCheck.provider(PushReporterFactory.create(eventReporterProvider, reportingFeatureProvider));

            // Depends on the challenge use case from earlier in this batch, the authorization-URL
            // use case, UI language, challengeFeatureProvider and challengeReporterProvider, so it
            // is placed after all of them.
            this.challengeHelperProvider = DoubleCheck.provider(ChallengeViewModelFactory.create(provideBaseUrlDispatcherProvider, getChallengeUseCaseProvider, getAuthorizationUrlUseCaseProvider, bindUiLanguageProvider, challengeFeatureProvider, challengeReporterProvider));

            // The delete-account use case reads the accounts updater, event reporting and the
            // database helper.
            this.deleteAccountUseCaseProvider = DoubleCheck.provider(AccountAnalyticsUseCaseFactory.create(provideCoroutineDispatchersProvider, provideAccountsUpdaterProvider, provideEventReporterProvider, provideDatabaseHelperProvider));

            // Phonish deletion runs this request factory, then the disable-phonish request, then
            // the delete-forever use case wrapping it; these three steps must stay in this order.
            this.requestFactoryProvider27 = SessionRequestFactory.create(requestCreatorProvider, commonBackendQueryProvider);

            this.disablePhonishRequestProvider = DoubleCheck.provider(LoginRequestFactory2.create(provideCoroutineDispatchersProvider, provideRetryingOkHttpUseCaseProvider, backendReporterProvider, requestFactoryProvider27));

            this.deletePhonishForeverUseCaseProvider = DoubleCheck.provider(DeletePhonishForeverUseCaseFactory.create(provideCoroutineDispatchersProvider, disablePhonishRequestProvider));

        }

    }

}
