/*
 * Wires the dependencies for the Domik sign-in and registration screens. DomikComponentImpl takes
 * the process-wide component and a DomikModule, and its initialize step turns module factories and
 * router factories into memoized providers, mixing in providers held by the global component. The
 * get methods hand out these per-component instances. Each new method builds a fresh view model on
 * every call from the local routers plus services read from the global component. The constructor
 * must store the global component before initialize runs, and initialize must assign each provider
 * before any provider that takes it as input.
 */
package com.yandex.passport.internal.di.component;

import com.yandex.passport.common.Clock;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.MasterAccounts;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.flags.experiments.FrozenExperiments;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.helper.PersonProfileHelper;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest;
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest;
import com.yandex.passport.internal.network.client.ClientChooser;
import com.yandex.passport.internal.network.requester.ImageLoadingClient;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.bind_phone.BindPhoneHelper;
import com.yandex.passport.internal.ui.bind_phone.phone_number.BindPhoneNumberViewModel;
import com.yandex.passport.internal.ui.bind_phone.sms.BindPhoneSmsViewModel;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.AuthRouter_Factory;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikDesign;
import com.yandex.passport.internal.ui.domik.DomikDesign_Factory;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.DomikRouter_Factory;
import com.yandex.passport.internal.ui.domik.RegRouter;
import com.yandex.passport.internal.ui.domik.RegRouter_Factory;
import com.yandex.passport.internal.ui.domik.accountnotfound.AccountNotFoundViewModel;
import com.yandex.passport.internal.ui.domik.call.CallConfirmViewModel;
import com.yandex.passport.internal.ui.domik.captcha.CaptchaViewModel;
import com.yandex.passport.internal.ui.domik.chooselogin.ChooseLoginViewModel;
import com.yandex.passport.internal.ui.domik.choosepassword.ChoosePasswordViewModel;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.domik.di.DomikModule;
import com.yandex.passport.internal.ui.domik.di.DomikModule_GetCommonViewModelFactory;
import com.yandex.passport.internal.ui.domik.di.DomikModule_GetFrozenExperimentsFactory;
import com.yandex.passport.internal.ui.domik.di.DomikModule_GetLoginPropertiesFactory;
import com.yandex.passport.internal.ui.domik.di.DomikModule_GetMasterAccountsFactory;
import com.yandex.passport.internal.ui.domik.di.DomikModule_ProvideLiteRegRouterFactory;
import com.yandex.passport.internal.ui.domik.di.DomikModule_ProvideSocialRegRouterFactory;
import com.yandex.passport.internal.ui.domik.extaction.ExternalActionViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierSmartLockViewModel;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierSmartLockViewModelProvider;
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteAccountPullingViewModel;
import com.yandex.passport.internal.ui.domik.lite.LiteRegistrationAccountViewModel;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.internal.ui.domik.litereg.username.LiteRegUsernameViewModel;
import com.yandex.passport.internal.ui.domik.native_to_browser.NativeToBrowserViewModel;
import com.yandex.passport.internal.ui.domik.neophonishlegal.NeoPhonishLegalViewModel;
import com.yandex.passport.internal.ui.domik.password_creation.PasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.sms.neophonishauth.NeoPhonishAuthViewModel;
import com.yandex.passport.internal.ui.domik.smsauth.AuthBySmsViewModel;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.suggestions.AccountSuggestionsViewModel;
import com.yandex.passport.internal.usecase.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Outer class whose nested DomikComponentImpl is bound to one DomikModule and reads process-wide
 * services through the PassportProcessGlobalComponentImpl it is handed.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * One instance owns one DomikModule's values. The routers and design it memoizes are shared by
     * every view model it builds, while another instance built with a different module gets its
     * own set.
     */
    private static final class DomikComponentImpl implements DomikComponent {
        /**
         * Memoized AuthRouter built from the common view model. Like every provider field here, it
         * stays null until initialize runs, and the constructor always calls initialize.
         */
        private Provider<AuthRouter> authRouterProvider;

        /**
         * Single CommonViewModel from the module. Every router provider below is built on it, and
         * newNativeToBrowserViewModel also takes it directly.
         */
        private Provider<CommonViewModel> getCommonViewModelProvider;

        /**
         * Frozen experiments read from the module. The same provider also feeds
         * domikDesignProvider, so the design and the getter see one FrozenExperiments object.
         */
        private Provider<FrozenExperiments> getFrozenExperimentsProvider;

        /**
         * Login properties from the module, consumed by the DomikRouter factory and by
         * getLoginProperties.
         */
        private Provider<LoginProperties> getLoginPropertiesProvider;

        /**
         * Master accounts from the module; within this class only the DomikRouter factory consumes
         * it.
         */
        private Provider<MasterAccounts> getMasterAccountsProvider;

        /**
         * Design derived solely from the frozen experiments provider.
         */
        private Provider<DomikDesign> domikDesignProvider;

        /**
         * Main router, built from eight inputs. Both the social and the lite registration routers
         * take this provider as an input.
         */
        private Provider<DomikRouter> domikRouterProvider;

        /**
         * Registration router built from the common view model and the global flag repository.
         */
        private Provider<RegRouter> regRouterProvider;

        /**
         * Lite registration router supplied by the module on top of domikRouterProvider. Only the
         * lite-registration and lite-account-pulling view models receive it.
         */
        private Provider<LiteRegRouter> provideLiteRegRouterProvider;

        /**
         * Social registration router supplied by the module on top of domikRouterProvider; it is
         * reached only through getSocialRegRouter.
         */
        private Provider<SocialRegRouter> provideSocialRegRouterProvider;

        /**
         * Source of reporters, requests, helpers, use cases and plain values such as
         * setProperties. The view model methods call get() on its providers each time, so whether
         * they receive a shared object depends on how that component set those providers up.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * Nothing is constructed here beyond provider wiring. Module values are produced only when
         * a provider's get() first runs.
         */
        private DomikComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl, DomikModule domikModuleArg) {
            // Must be assigned before initialize, because initialize dereferences this field to
            // fetch global providers. Swapping the two lines would throw a NullPointerException.
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
            initialize(domikModuleArg);
        }

        /**
         * Each provider is wrapped in DoubleCheck.provider, so the first get() creates the object
         * and every later get() on that provider returns the same instance, even across threads.
         */
        private void initialize(final DomikModule domikModuleArg) {
            // Module-backed providers come first because the factories below receive these field
            // values when they are created. A field that is still null at that point would be
            // captured as null and fail on its first get().
            this.getCommonViewModelProvider = DoubleCheck.provider(DomikModule_GetCommonViewModelFactory.create(domikModuleArg));
            this.getLoginPropertiesProvider = DoubleCheck.provider(DomikModule_GetLoginPropertiesFactory.create(domikModuleArg));
            this.getMasterAccountsProvider = DoubleCheck.provider(DomikModule_GetMasterAccountsFactory.create(domikModuleArg));
            // Needs the three module-backed providers assigned above, plus global context, flags,
            // reporters and context utilities.
            this.domikRouterProvider = DoubleCheck.provider(DomikRouter_Factory.create(passportProcessGlobalComponentImpl.setApplicationContextProvider, this.getCommonViewModelProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, this.getLoginPropertiesProvider, passportProcessGlobalComponentImpl.domikStatefulReporterProvider, this.getMasterAccountsProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, passportProcessGlobalComponentImpl.contextUtilsProvider));
            // Relies on domikRouterProvider having been assigned on the previous line.
            this.provideSocialRegRouterProvider = DoubleCheck.provider(DomikModule_ProvideSocialRegRouterFactory.create(domikModuleArg, this.getCommonViewModelProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, this.domikRouterProvider));
            // Needs only the common view model and flags, so it could sit anywhere after the
            // common view model line.
            this.regRouterProvider = DoubleCheck.provider(RegRouter_Factory.create(this.getCommonViewModelProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider));
            // Kept in a local so the very same memoized provider is both stored in the field and
            // handed to the design factory.
            Provider<FrozenExperiments> frozenExperimentsProvider = DoubleCheck.provider(DomikModule_GetFrozenExperimentsFactory.create(domikModuleArg));
            this.getFrozenExperimentsProvider = frozenExperimentsProvider;
            this.domikDesignProvider = DoubleCheck.provider(DomikDesign_Factory.create(frozenExperimentsProvider));
            this.authRouterProvider = DoubleCheck.provider(AuthRouter_Factory.create(this.getCommonViewModelProvider));
            // Placed after domikRouterProvider, which it takes as an input, like the social
            // router.
            this.provideLiteRegRouterProvider = DoubleCheck.provider(DomikModule_ProvideLiteRegRouterFactory.create(domikModuleArg, this.getCommonViewModelProvider, this.domikRouterProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider));
        }

        /**
         * Despite the method name, this returns the memoized DomikDesign instance, not a provider;
         * repeated calls give the same object for this component.
         */
        @Override
        public DomikDesign getDomikDesignProvider() {
            return domikDesignProvider.get();
        }

        /**
         * The same router instance is also injected into most of the view models below, so a
         * screen and its view model navigate through one object.
         */
        @Override
        public DomikRouter getDomikRouter() {
            return domikRouterProvider.get();
        }

        /**
         * Returns the snapshot that is also baked into the design.
         */
        @Override
        public FrozenExperiments getFrozenExperiments() {
            return getFrozenExperimentsProvider.get();
        }

        public LoginProperties getLoginProperties() {
            return getLoginPropertiesProvider.get();
        }

        /**
         * Same registration router that the account-not-found, suggestions, call-confirm,
         * choose-login and identifier view models receive.
         */
        @Override
        public RegRouter getRegRouter() {
            return regRouterProvider.get();
        }

        /**
         * First call triggers creation of the social router, and with it the DomikRouter if that
         * was not yet built.
         */
        @Override
        public SocialRegRouter getSocialRegRouter() {
            return provideSocialRegRouterProvider.get();
        }

        /**
         * The view model methods below never memoize: each call constructs a new object, while the
         * routers they receive are this component's shared ones. This one uses the registration
         * router and the start-registration use case.
         */
        @Override
        public AccountNotFoundViewModel newAccountNotFoundViewModel() {
            return new AccountNotFoundViewModel((DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), regRouterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get());
        }

        /**
         * Calls newIdentifierViewModel itself, so each suggestions view model holds a freshly
         * built identifier view model rather than one shared with the identifier screen. It uses
         * the second RequestSmsUseCase provider.
         */
        @Override
        public AccountSuggestionsViewModel newAccountSuggestionsViewModel() {
            return new AccountSuggestionsViewModel(domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), regRouterProvider.get(), newIdentifierViewModel(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get());
        }

        /**
         * Takes the first, unnumbered RequestSmsUseCase provider. Neo-phonish auth takes the
         * second and the lite-registration screens take the fourth, so swapping providers changes
         * which RequestSmsUseCase binding a screen gets.
         */
        @Override
        public AuthBySmsViewModel newAuthBySmsViewModel() {
            return new AuthBySmsViewModel((SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get());
        }

        /**
         * Phone-number binding takes the global BindPhoneHelper together with the main router and
         * the stateful reporter.
         */
        @Override
        public BindPhoneNumberViewModel newBindPhoneNumberViewModel() {
            return new BindPhoneNumberViewModel((BindPhoneHelper) passportProcessGlobalComponentImpl.bindPhoneHelperProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Same three dependencies as the phone-number screen, so both binding steps share whatever
         * BindPhoneHelper the global provider yields.
         */
        @Override
        public BindPhoneSmsViewModel newBindPhoneSmsViewModel() {
            return new BindPhoneSmsViewModel((BindPhoneHelper) passportProcessGlobalComponentImpl.bindPhoneHelperProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Receives both the main and the registration router, together with the SMS verification
         * request and the start-registration use case.
         */
        @Override
        public CallConfirmViewModel newCallConfirmViewModel() {
            return new CallConfirmViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), domikRouterProvider.get(), regRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (StartRegistrationUseCase) passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get());
        }

        /**
         * Only view model here that takes the image loading client; it also gets both the main and
         * the auth router.
         */
        @Override
        public CaptchaViewModel newCaptchaViewModel() {
            return new CaptchaViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (ImageLoadingClient) passportProcessGlobalComponentImpl.provideImageLoadingClientProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), domikRouterProvider.get(), authRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Takes no DomikLoginHelper. Instead it receives the backend ClientChooser and
         * LoginValidationRequest, and navigates through the registration router.
         */
        @Override
        public ChooseLoginViewModel newChooseLoginViewModel() {
            return new ChooseLoginViewModel((ClientChooser) passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), (LoginValidationRequest) passportProcessGlobalComponentImpl.loginValidationRequestProvider.get(), regRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Builds the main-flow ChoosePasswordViewModel. The lite-registration class of the same
         * simple name is built in newLiteRegChoosePasswordViewModel with the lite router.
         */
        @Override
        public ChoosePasswordViewModel newChoosePasswordViewModel() {
            return new ChoosePasswordViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Only view model here that receives the coroutine dispatchers; it pairs them with the
         * cookie authorization use case.
         */
        @Override
        public ExternalActionViewModel newExternalActionViewModel() {
            return new ExternalActionViewModel((AuthByCookieUseCase) passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), domikRouterProvider.get(), (CoroutineDispatchers) passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Draws nothing from either component; creation is delegated entirely to the static
         * IdentifierSmartLockViewModelProvider.create.
         */
        @Override
        public IdentifierSmartLockViewModel newIdentifierSmartLockViewModel() {
            return IdentifierSmartLockViewModelProvider.create();
        }

        /**
         * Fifteen arguments, including the global setProperties value passed directly rather than
         * through a provider, and both the first and second RequestSmsUseCase providers. It is
         * also invoked from newAccountSuggestionsViewModel.
         */
        @Override
        public IdentifierViewModel newIdentifierViewModel() {
            return new IdentifierViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), (ClientChooser) passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), (FlagRepository) passportProcessGlobalComponentImpl.flagRepositoryProvider.get(), (ContextUtils) passportProcessGlobalComponentImpl.contextUtilsProvider.get(), (AnalyticsHelper) passportProcessGlobalComponentImpl.provideAnalyticsHelperProvider.get(), passportProcessGlobalComponentImpl.setProperties, (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), domikRouterProvider.get(), regRouterProvider.get(), authRouterProvider.get(), (AuthByCookieUseCase) passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), (StartAuthorizationUseCase) passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
        }

        /**
         * Takes the global setApplicationContext value directly, plus a Clock and
         * MagicLinkStatusRequest, and gets both the lite registration router and the main router.
         */
        @Override
        public LiteAccountPullingViewModel newLiteAccountPullingViewModel() {
            return new LiteAccountPullingViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (Clock) passportProcessGlobalComponentImpl.provideClockProvider.get(), (MagicLinkStatusRequest) passportProcessGlobalComponentImpl.magicLinkStatusRequestProvider.get(), provideLiteRegRouterProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.setApplicationContext, (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Fully qualified because its simple name collides with the imported main-flow
         * ChoosePasswordViewModel; it navigates with the lite registration router.
         */
        @Override
        public com.yandex.passport.internal.ui.domik.litereg.choosepassword.ChoosePasswordViewModel newLiteRegChoosePasswordViewModel() {
            return new com.yandex.passport.internal.ui.domik.litereg.choosepassword.ChoosePasswordViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), provideLiteRegRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Fully qualified like its siblings; it uses the fourth RequestSmsUseCase provider, shared
         * with the lite SMS screen.
         */
        @Override
        public com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneNumberViewModel newLiteRegPhoneNumberViewModel() {
            return new com.yandex.passport.internal.ui.domik.litereg.phone.LiteRegPhoneNumberViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), provideLiteRegRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider4.get());
        }

        /**
         * Uses the same SMS verification request as AuthBySms, but routes through the lite router
         * and requests codes through the fourth provider.
         */
        @Override
        public com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsViewModel newLiteRegSmsViewModel() {
            return new com.yandex.passport.internal.ui.domik.litereg.sms.LiteRegSmsViewModel((SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), (DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), provideLiteRegRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider4.get());
        }

        /**
         * Same three-part dependency set as the lite password screen: login helper, lite router
         * and stateful reporter.
         */
        @Override
        public LiteRegUsernameViewModel newLiteRegUsernameInputViewModel() {
            return new LiteRegUsernameViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), provideLiteRegRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Passes the same fifteen values, in the same order, as newIdentifierViewModel. An edit to
         * one argument list does not carry over to the other.
         */
        @Override
        public LiteRegistrationAccountViewModel newLiteRegistrationAccountViewModel() {
            return new LiteRegistrationAccountViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), (ClientChooser) passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), (FlagRepository) passportProcessGlobalComponentImpl.flagRepositoryProvider.get(), (ContextUtils) passportProcessGlobalComponentImpl.contextUtilsProvider.get(), (AnalyticsHelper) passportProcessGlobalComponentImpl.provideAnalyticsHelperProvider.get(), passportProcessGlobalComponentImpl.setProperties, (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), domikRouterProvider.get(), regRouterProvider.get(), authRouterProvider.get(), (AuthByCookieUseCase) passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), (StartAuthorizationUseCase) passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
        }

        /**
         * Only view model here that takes the CommonViewModel directly and the only one that takes
         * PersonProfileHelper.
         */
        @Override
        public NativeToBrowserViewModel newNativeToBrowserViewModel() {
            return new NativeToBrowserViewModel((ClientChooser) passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), (PersonProfileHelper) passportProcessGlobalComponentImpl.personProfileHelperProvider.get(), (ContextUtils) passportProcessGlobalComponentImpl.contextUtilsProvider.get(), getCommonViewModelProvider.get(), (EventReporter) passportProcessGlobalComponentImpl.provideEventReporterProvider.get());
        }

        /**
         * Uses the second RequestSmsUseCase provider, the same one the suggestions screen uses.
         */
        @Override
        public NeoPhonishAuthViewModel newNeoPhonishAuthViewModel() {
            return new NeoPhonishAuthViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (SmsCodeVerificationRequest) passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (RequestSmsUseCase) passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get());
        }

        /**
         * Argument order differs from most neighbours: the router comes first, then the login
         * helper and the reporter.
         */
        @Override
        public NeoPhonishLegalViewModel newNeoPhonishLegalViewModel() {
            return new NeoPhonishLegalViewModel(domikRouterProvider.get(), (DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
        }

        /**
         * Like choose-login, it receives LoginValidationRequest, but it navigates through the main
         * router and also holds the login helper.
         */
        @Override
        public PasswordCreationViewModel newPasswordCreationViewModel() {
            return new PasswordCreationViewModel((DomikLoginHelper) passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), domikRouterProvider.get(), (DomikStatefulReporter) passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), (LoginValidationRequest) passportProcessGlobalComponentImpl.loginValidationRequestProvider.get());
        }
    }
}
