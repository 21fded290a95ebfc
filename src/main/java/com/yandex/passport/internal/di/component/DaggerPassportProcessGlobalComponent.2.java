/*
 * Holds the passport process's dependency graph as javax.inject.Provider fields inside a private
 * nested implementation of PassportProcessGlobalComponent. Calling get() on a field yields an
 * instance of its type, so whoever calls get() decides when that object is obtained. The fields
 * fall into families: backend and frontend clients per environment, network request factories with
 * their result and response transformers, use cases, reporters, push and SSO helpers, and Sloth
 * web-flow configurations, performers and binders. Each Provider field is non-final and null until
 * assigned, and two final fields hold the PassportProperties and application Context values
 * directly.
 */
package com.yandex.passport.internal.di.component;
import android.content.Context;

import javax.inject.Provider;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.api.limited.TwoFactorOtpProvider;
import com.yandex.passport.internal.analytics.SocialBrowserReporter;
import com.yandex.passport.internal.analytics.SocialReporter;
import com.yandex.passport.internal.analytics.SyncReporter;
import com.yandex.passport.internal.badges.UpdateBadgesConfigUseCase;
import com.yandex.passport.internal.common.TldResolver;
import com.yandex.passport.internal.core.sync.SyncAdapter;
import com.yandex.passport.internal.core.sync.SyncHelper;
import com.yandex.passport.internal.features.ReportingFeature;
import com.yandex.passport.internal.features.SlothFeature;
import com.yandex.passport.internal.flags.experiments.ExperimentsUpdater;
import com.yandex.passport.internal.flags.experiments.SavedExperiments;
import com.yandex.passport.internal.network.RequestCreator;
import com.yandex.passport.internal.network.UrlRestorer;
import com.yandex.passport.internal.network.backend.requests.AuthRequest;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByCodeRequest;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest;
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest;
import com.yandex.passport.internal.network.backend.requests.CreateTrackRequest;
import com.yandex.passport.internal.network.backend.requests.DeviceAuthorizationSubmitRequest;
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest;
import com.yandex.passport.internal.network.backend.requests.ExperimentsRequest;
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest;
import com.yandex.passport.internal.network.backend.requests.GetChallengeRequest;
import com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest;
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest;
import com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest;
import com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest;
import com.yandex.passport.internal.network.backend.requests.GetCodeByMasterTokenRequest;
import com.yandex.passport.internal.network.backend.requests.GetDeviceCodeRequest;
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest;
import com.yandex.passport.internal.network.backend.requests.PushSubscribeRequest;
import com.yandex.passport.internal.network.backend.requests.PushUnsubscribeRequest;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest;
import com.yandex.passport.internal.network.backend.requests.SendAuthToTrackRequest;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest;
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest;
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest;
import com.yandex.passport.internal.network.backend.requests.UpdateAvatarRequest;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCodeRequest;
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest;
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByDeviceCodeRequest;
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest;
import com.yandex.passport.internal.network.client.BackendClient;
import com.yandex.passport.internal.network.client.FrontendClient;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.push.PushAvailabilityDetector;
import com.yandex.passport.internal.push.PushSubscriber;
import com.yandex.passport.internal.push.PushSubscriptionScheduler;
import com.yandex.passport.internal.push.PushSubscriptionTimeDispatcher;
import com.yandex.passport.internal.push.SubscriptionEnqueuePerformer;
import com.yandex.passport.internal.report.reporters.PushReporter;
import com.yandex.passport.internal.report.reporters.SendAuthToTrackReporter;
import com.yandex.passport.internal.report.reporters.SuggestedLanguageReporter;
import com.yandex.passport.internal.report.reporters.TokenActionReporter;
import com.yandex.passport.internal.report.reporters.UserInfoReporter;
import com.yandex.passport.internal.sloth.SlothAuthDelegateImpl;
import com.yandex.passport.internal.sloth.SlothBaseUrlProviderImpl;
import com.yandex.passport.internal.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.sloth.SlothEulaSupport;
import com.yandex.passport.internal.sloth.SlothReportDelegateImpl;
import com.yandex.passport.internal.sloth.SlothUrlProviderImpl;
import com.yandex.passport.internal.sloth.SlothWebParamsProviderImpl;
import com.yandex.passport.internal.sloth.performers.RequestLoginCredentialsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestMagicLinkParamsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.RequestSavedExperimentsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.SaveLoginCredentialsCommandPerformer;
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.SetPopupSizeCommandPerformer;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardEventSender;
import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder;
import com.yandex.passport.internal.smsretriever.SmsRetrieverHelper;
import com.yandex.passport.internal.sso.SsoApplicationsResolver;
import com.yandex.passport.internal.sso.SsoBootstrapHelper;
import com.yandex.passport.internal.sso.SsoContentProviderClient;
import com.yandex.passport.internal.sso.SsoContentProviderHelper;
import com.yandex.passport.internal.sso.SsoDisabler;
import com.yandex.passport.internal.sso.announcing.SsoAccountsSyncHelper;
import com.yandex.passport.internal.sso.announcing.SsoAnnouncer;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothBouncerPerformConfiguration;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.DomikScreen;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.social.SocialRegistrationTrack;
import com.yandex.passport.internal.ui.lang.UiLanguageProviderImpl;
import com.yandex.passport.internal.ui.sloth.SlothStandalonePerformConfiguration;
import com.yandex.passport.internal.ui.sloth.menu.SlothUserMenuPerformConfiguration;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothPerformBinder;
import com.yandex.passport.internal.ui.sloth.webcard.SlothWebCardPerformConfiguration;
import com.yandex.passport.internal.upgrader.UpgradeStatusStashUpdater;
import com.yandex.passport.internal.usecase.AuthQrUseCase;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;
import com.yandex.passport.internal.usecase.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.ScopeUrlUseCase;
import com.yandex.passport.internal.usecase.SetCurrentAccountUseCase;
import com.yandex.passport.internal.usecase.ShowAuthCodeUseCase;
import com.yandex.passport.internal.usecase.SmsCodeSendingUseCase;
import com.yandex.passport.internal.usecase.SocialRegistrationStartUseCase;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.UpdateAvatarUseCase;
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase;
import com.yandex.passport.internal.usecase.UserMenuUrlUseCase;
import com.yandex.passport.internal.usecase.UsingMasterTokenRequestUseCase;

/**
 * Holds the component implementation as a nested class. Because that class is private, only code
 * inside this outer class can name or construct it, and other code reaches it through the
 * PassportProcessGlobalComponent interface.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Static, so an instance keeps no hidden reference to an enclosing
     * DaggerPassportProcessGlobalComponent object. Final, so no subclass can change how any of
     * these providers are stored or resolved.
     */
    private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
        /**
         * Every Provider field below is non-final with no initializer, so it holds null until
         * assigned. Calling get() on a field that is still null throws NullPointerException, so
         * each field must be set before anything asks it for an instance.
         */
        private Provider<SyncHelper> provideSyncHelperProvider;
        /**
         * Several client providers share the type BackendClient or FrontendClient. Only the field
         * name (team production, team testing, testing) tells them apart, so swapping two of them
         * would still compile yet hand out a client for the wrong environment.
         */
        private Provider<FrontendClient> provideTeamFrontendClientProvider;
        private Provider<BackendClient> provideTeamProductionBackendClientProvider;
        private Provider<BackendClient> provideTeamTestingBackendClientProvider;
        private Provider<FrontendClient> provideTeamTestingFrontendClientProvider;
        private Provider<BackendClient> provideTestingBackendClientProvider;
        private Provider<FrontendClient> provideTestingFrontendClientProvider;
        private Provider<TwoFactorOtpProvider> provideTwoFactorOtpProvider;
        private Provider<PushAvailabilityDetector> pushAvailabilityDetectorProvider;
        private Provider<PushReporter> pushReporterProvider;
        private Provider<PushSubscribeRequest> pushSubscribeRequestProvider;
        private Provider<PushSubscriber> pushSubscriberProvider;
        private Provider<PushSubscriptionScheduler> pushSubscriptionSchedulerProvider;
        private Provider<PushSubscriptionTimeDispatcher> pushSubscriptionTimeDispatcherProvider;
        private Provider<PushUnsubscribeRequest> pushUnsubscribeRequestProvider;
        /**
         * RegisterPhonish has four related providers spread through the name-sorted list: this
         * request, the use case below, requestFactoryProvider28 for its RequestFactory and
         * responseTransformerProvider2 for its ResponseTransformer. Changing how the flow is wired
         * means finding all four by type, not by position.
         */
        private Provider<RegisterPhonishRequest> registerPhonishRequestProvider;
        private Provider<RegisterPhonishUseCase> registerPhonishUseCaseProvider;
        private Provider<ReportingFeature> reportingFeatureProvider;
        private Provider<RequestCreator> requestCreatorProvider;
        /**
         * Numeric suffixes on the request factory providers only keep the names unique and say
         * nothing about the request type. For example, requestFactoryProvider holds
         * PushSubscribeRequest.RequestFactory, requestFactoryProvider2 holds
         * PushUnsubscribeRequest.RequestFactory, and requestFactoryProvider35 holds
         * ValidatePhoneNumberRequest.RequestFactory.
         */
        private Provider<PushSubscribeRequest.RequestFactory> requestFactoryProvider;
        /**
         * Fields are ordered by name as text, not by number, so suffixes 10 through 19 sort before
         * 2. That puts requestFactoryProvider10 (CreateTrackRequest) here, while
         * requestFactoryProvider2 only appears after requestFactoryProvider19 and
         * requestFactoryProvider3 after requestFactoryProvider29. Match a field to its request by
         * its declared type.
         */
        private Provider<CreateTrackRequest.RequestFactory> requestFactoryProvider10;
        private Provider<AuthorizeByPasswordRequest.RequestFactory> requestFactoryProvider11;
        private Provider<SendAuthToTrackRequest.RequestFactory> requestFactoryProvider12;
        private Provider<GetDeviceCodeRequest.RequestFactory> requestFactoryProvider13;
        private Provider<GetMasterTokenByCookieRequest.RequestFactory> requestFactoryProvider14;
        private Provider<GetCodeByMasterTokenRequest.RequestFactory> requestFactoryProvider15;
        private Provider<GetChallengeRequest.RequestFactory> requestFactoryProvider16;
        private Provider<GetClientTokenByMasterTokenRequest.RequestFactory> requestFactoryProvider17;
        private Provider<GetCodeByCookieRequest.RequestFactory> requestFactoryProvider18;
        private Provider<GetMasterTokenByDeviceCodeRequest.RequestFactory> requestFactoryProvider19;
        private Provider<PushUnsubscribeRequest.RequestFactory> requestFactoryProvider2;
        private Provider<GetMasterTokenByCodeRequest.RequestFactory> requestFactoryProvider20;
        private Provider<UpdateAvatarRequest.RequestFactory> requestFactoryProvider21;
        private Provider<DeviceAuthorizationSubmitRequest.RequestFactory> requestFactoryProvider22;
        private Provider<AuthRequest.RequestFactory> requestFactoryProvider23;
        private Provider<GetChildCodeByUidParentRequest.RequestFactory> requestFactoryProvider24;
        private Provider<GetMasterTokenByTrackIdRequest.RequestFactory> requestFactoryProvider25;
        private Provider<GetBadgesSpecificationRequest.RequestFactory> requestFactoryProvider26;
        private Provider<DisablePhonishRequest.RequestFactory> requestFactoryProvider27;
        private Provider<RegisterPhonishRequest.RequestFactory> requestFactoryProvider28;
        private Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider29;
        private Provider<CompleteStatusRequest.RequestFactory> requestFactoryProvider3;
        private Provider<LoginSuggestionsRequest.RequestFactory> requestFactoryProvider30;
        private Provider<SocialRegistrationStartRequest.RequestFactory> requestFactoryProvider31;
        private Provider<LoginValidationRequest.RequestFactory> requestFactoryProvider32;
        private Provider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider33;
        private Provider<MagicLinkStatusRequest.RequestFactory> requestFactoryProvider34;
        private Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider35;
        private Provider<GetUserInfoRequest.RequestFactory> requestFactoryProvider4;
        private Provider<GetChildrenInfoRequest.RequestFactory> requestFactoryProvider5;
        private Provider<AuthorizeByXTokenRequest.RequestFactory> requestFactoryProvider6;
        private Provider<AuthorizeByCodeRequest.RequestFactory> requestFactoryProvider7;
        private Provider<SuggestedLanguageRequest.RequestFactory> requestFactoryProvider8;
        private Provider<ExperimentsRequest.RequestFactory> requestFactoryProvider9;
        private Provider<RequestLoginCredentialsCommandPerformer> requestLoginCredentialsCommandPerformerProvider;
        private Provider<RequestMagicLinkParamsCommandPerformer> requestMagicLinkParamsCommandPerformerProvider;
        private Provider<RequestSavedExperimentsCommandPerformer> requestSavedExperimentsCommandPerformerProvider;
        /**
         * Four providers of RequestSmsUseCase differ only in the type argument: AuthTrack,
         * RegTrack, SocialRegistrationTrack and DomikScreen. Java erases type arguments at run
         * time, so the four Provider objects cannot be told apart by their runtime class. The
         * declared field type is what stops a RegTrack consumer from being handed the AuthTrack
         * variant.
         */
        private Provider<RequestSmsUseCase<AuthTrack>> requestSmsUseCaseProvider;
        private Provider<RequestSmsUseCase<RegTrack>> requestSmsUseCaseProvider2;
        private Provider<RequestSmsUseCase<SocialRegistrationTrack>> requestSmsUseCaseProvider3;
        private Provider<RequestSmsUseCase<DomikScreen>> requestSmsUseCaseProvider4;
        /**
         * Transformers are nested types of their request classes and get their own providers,
         * apart from the request factories. The suffix again only keeps names unique:
         * responseTransformerProvider belongs to GetUserInfoRequest and
         * responseTransformerProvider2 to RegisterPhonishRequest. The three resultTransformer
         * fields cover AuthorizeByCode, GetDeviceCode and GetMasterTokenByCookie in that order.
         */
        private Provider<GetUserInfoRequest.ResponseTransformer> responseTransformerProvider;
        private Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider2;
        private Provider<AuthorizeByCodeRequest.ResultTransformer> resultTransformerProvider;
        private Provider<GetDeviceCodeRequest.ResultTransformer> resultTransformerProvider2;
        private Provider<GetMasterTokenByCookieRequest.ResultTransformer> resultTransformerProvider3;
        /**
         * Retrying is a separate nested type in each of three unrelated use cases: AuthQrUseCase,
         * ShowAuthCodeUseCase and UserMenuUrlUseCase. These three providers therefore hold three
         * distinct types despite the shared simple name, and none can be substituted for another.
         */
        private Provider<AuthQrUseCase.Retrying> retryingProvider;
        private Provider<ShowAuthCodeUseCase.Retrying> retryingProvider2;
        private Provider<UserMenuUrlUseCase.Retrying> retryingProvider3;
        private Provider<SaveLoginCredentialsCommandPerformer> saveLoginCredentialsCommandPerformerProvider;
        private Provider<SavedExperiments> savedExperimentsProvider;
        private Provider<ScopeUrlUseCase> scopeUrlUseCaseProvider;
        private Provider<SendAuthToTrackReporter> sendAuthToTrackReporterProvider;
        private Provider<SendAuthToTrackRequest> sendAuthToTrackRequestProvider;
        /**
         * The application Context is reachable in two forms: through this Provider, for dependents
         * that take a Provider<Context>, and through the final setApplicationContext field near
         * the end for direct use.
         */
        private Provider<Context> setApplicationContextProvider;
        private Provider<SetCurrentAccountUseCase> setCurrentAccountUseCaseProvider;
        private Provider<IReporterInternal> setIReporterInternalProvider;
        private Provider<SetPopupSizeCommandPerformer> setPopupSizeCommandPerformerProvider;
        /**
         * PassportProperties is held the same two ways as Context: as a Provider here, and as the
         * final setProperties field that the constructor must fill.
         */
        private Provider<PassportProperties> setPropertiesProvider;
        private Provider<ShowAuthCodeUseCase> showAuthCodeUseCaseProvider;
        /**
         * The Sloth group holds URL, base-URL, web-params, auth, report and EULA providers, plus
         * four perform configurations for the bouncer, standalone, user-menu and web-card flows.
         * Each configuration is its own type with its own field, so one configuration provider
         * cannot stand in for another.
         */
        private Provider<SlothAuthDelegateImpl> slothAuthDelegateImplProvider;
        private Provider<SlothBaseUrlProviderImpl> slothBaseUrlProviderImplProvider;
        private Provider<SlothBouncerPerformConfiguration> slothBouncerPerformConfigurationProvider;
        private Provider<SlothDependenciesFactory> slothDependenciesFactoryProvider;
        private Provider<SlothEulaSupport> slothEulaSupportProvider;
        private Provider<SlothFeature> slothFeatureProvider;
        private Provider<SlothReportDelegateImpl> slothReportDelegateImplProvider;
        private Provider<SlothStandalonePerformConfiguration> slothStandalonePerformConfigurationProvider;
        private Provider<SlothUrlProviderImpl> slothUrlProviderImplProvider;
        private Provider<SlothUserMenuPerformConfiguration> slothUserMenuPerformConfigurationProvider;
        private Provider<SlothWebCardPerformConfiguration> slothWebCardPerformConfigurationProvider;
        private Provider<SlothWebParamsProviderImpl> slothWebParamsProviderImplProvider;
        private Provider<SmsCodeSendingRequest> smsCodeSendingRequestProvider;
        private Provider<SmsCodeSendingUseCase> smsCodeSendingUseCaseProvider;
        private Provider<SmsCodeVerificationRequest> smsCodeVerificationRequestProvider;
        private Provider<SmsRetrieverHelper> smsRetrieverHelperProvider;
        private Provider<SocialBrowserReporter> socialBrowserReporterProvider;
        private Provider<SocialRegistrationStartRequest> socialRegistrationStartRequestProvider;
        private Provider<SocialRegistrationStartUseCase> socialRegistrationStartUseCaseProvider;
        private Provider<SocialReporter> socialReporterProvider;
        /**
         * The SSO providers cover account sync, announcing, resolving applications, the content
         * provider client and helper, bootstrap and disabling. Each is a distinct type held in its
         * own field.
         */
        private Provider<SsoAccountsSyncHelper> ssoAccountsSyncHelperProvider;
        private Provider<SsoAnnouncer> ssoAnnouncerProvider;
        private Provider<SsoApplicationsResolver> ssoApplicationsResolverProvider;
        private Provider<SsoBootstrapHelper> ssoBootstrapHelperProvider;
        private Provider<SsoContentProviderClient> ssoContentProviderClientProvider;
        private Provider<SsoContentProviderHelper> ssoContentProviderHelperProvider;
        private Provider<SsoDisabler> ssoDisablerProvider;
        private Provider<StartAuthorizationUseCase> startAuthorizationUseCaseProvider;
        private Provider<StartRegistrationUseCase> startRegistrationUseCaseProvider;
        /**
         * SubscriptionEnqueuePerformer belongs to the push package and is unrelated to the
         * ExperimentsUpdater.UpdateEnqueuePerformer held by updateEnqueuePerformerProvider further
         * down.
         */
        private Provider<SubscriptionEnqueuePerformer> subscriptionEnqueuePerformerProvider;
        private Provider<SuggestedLanguageReporter> suggestedLanguageReporterProvider;
        private Provider<SuggestedLanguageRequest> suggestedLanguageRequestProvider;
        private Provider<SuggestedLanguageUseCase> suggestedLanguageUseCaseProvider;
        private Provider<SyncAdapter> syncAdapterProvider;
        private Provider<SyncReporter> syncReporterProvider;
        private Provider<TldResolver> tldResolverProvider;
        private Provider<TokenActionReporter> tokenActionReporterProvider;
        private Provider<UiLanguageProviderImpl> uiLanguageProviderImplProvider;
        private Provider<UpdateAvatarRequest> updateAvatarRequestProvider;
        private Provider<UpdateAvatarUseCase> updateAvatarUseCaseProvider;
        private Provider<UpdateBadgesConfigUseCase> updateBadgesConfigUseCaseProvider;
        private Provider<UpdateChildrenInfoUseCase> updateChildrenInfoUseCaseProvider;
        /**
         * The type is nested in ExperimentsUpdater, which is why the field name drops the outer
         * class. It is not the same type as SubscriptionEnqueuePerformer.
         */
        private Provider<ExperimentsUpdater.UpdateEnqueuePerformer> updateEnqueuePerformerProvider;
        private Provider<UpgradeStatusStashUpdater> upgradeStatusStashUpdaterProvider;
        private Provider<UrlRestorer> urlRestorerProvider;
        private Provider<UserInfoReporter> userInfoReporterProvider;
        private Provider<UserMenuEventSender> userMenuEventSenderProvider;
        private Provider<UserMenuSlothPerformBinder> userMenuSlothPerformBinderProvider;
        private Provider<UserMenuUrlUseCase> userMenuUrlUseCaseProvider;
        /**
         * UsingMasterTokenRequestUseCase appears four times, each time parameterized by the Params
         * and Result pair of one request class: CompleteStatus, GetUserInfo, GetChildrenInfo and
         * SendAuthToTrack. As with RequestSmsUseCase, erasure leaves the declared field type as
         * the only record of which pair a provider serves.
         */
        private Provider<UsingMasterTokenRequestUseCase<CompleteStatusRequest.Params, CompleteStatusRequest.Result>> usingMasterTokenRequestUseCaseProvider;
        private Provider<UsingMasterTokenRequestUseCase<GetUserInfoRequest.Params, GetUserInfoRequest.Result>> usingMasterTokenRequestUseCaseProvider2;
        private Provider<UsingMasterTokenRequestUseCase<GetChildrenInfoRequest.Params, GetChildrenInfoRequest.Result>> usingMasterTokenRequestUseCaseProvider3;
        private Provider<UsingMasterTokenRequestUseCase<SendAuthToTrackRequest.Params, SendAuthToTrackRequest.Result>> usingMasterTokenRequestUseCaseProvider4;
        private Provider<ValidatePhoneNumberRequest> validatePhoneNumberRequestProvider;
        private Provider<WebCardEventSender> webCardEventSenderProvider;
        private Provider<WebCardSlothPerformBinder> webCardSlothPerformBinderProvider;
        /**
         * Self-reference initialized from this and never reassigned, so code holding it reaches
         * this same component object. Field initializers run before the constructor body, so it is
         * already non-null when that body starts.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;
        /**
         * Final with no initializer, so every constructor must assign it exactly once and it can
         * never change afterwards. Unlike the Provider fields, it holds the PassportProperties
         * instance itself rather than a source of instances.
         */
        private final PassportProperties setProperties;
        /**
         * Follows the same rule as setProperties: assigned once per constructor and fixed for the
         * component's lifetime. The component keeps this Context reachable for as long as the
         * component itself is reachable.
         */
        private final Context setApplicationContext;
    }
}
