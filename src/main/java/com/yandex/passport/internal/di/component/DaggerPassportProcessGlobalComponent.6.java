/*
 * Builds the process-wide dependency graph for sign-in and registration and hands out child graphs
 * for individual screens and flows. The constructor stores the application context and properties,
 * then runs four initialize stages in a fixed order, each assigning Provider fields that later
 * stages and child components read. initialize4 builds backend requests for phonish registration,
 * SMS code sending and verification, login suggestions and validation, magic-link status and phone
 * validation, then layers use cases over them and wires the clipboard. Providers wrapped in
 * DoubleCheck give one cached instance per component, while bare factories build a new object on
 * each get(). The create...Component methods return child implementations that keep a reference
 * back to this component.
 */
package com.yandex.passport.internal.di.component;

import android.content.ClipboardManager;
import android.content.Context;

import com.yandex.metrica.IReporterInternal;
import com.yandex.passport.common.TimeSource;
import com.yandex.passport.common.common.ApplicationDetailsProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.RetryingOkHttpUseCase;
import com.yandex.passport.internal.ContextUtils;
import com.yandex.passport.internal.account.LoginController;
import com.yandex.passport.internal.clipboard.ClipboardController;
import com.yandex.passport.internal.clipboard.ClipboardControllerImpl;
import com.yandex.passport.internal.clipboard.ClipboardControllerImpl_Factory;
import com.yandex.passport.internal.di.module.CommonBindingsModule;
import com.yandex.passport.internal.di.module.DatabaseModule;
import com.yandex.passport.internal.di.module.NetworkModule;
import com.yandex.passport.internal.di.module.PassportModule;
import com.yandex.passport.internal.di.module.PassportModule_ProvideClipboardControllerFactory;
import com.yandex.passport.internal.di.module.PassportModule_ProvideClipboardManagerFactory;
import com.yandex.passport.internal.features.ReportingFeature;
import com.yandex.passport.internal.flags.FlagRepository;
import com.yandex.passport.internal.helper.DomikLoginHelper;
import com.yandex.passport.internal.helper.DomikLoginHelper_Factory;
import com.yandex.passport.internal.methods.performer.AcceptDeviceAuthorizationPerformer;
import com.yandex.passport.internal.methods.performer.AddAccountPerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCodePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByCookiePerformer;
import com.yandex.passport.internal.methods.performer.AuthorizeByDeviceCodePerformer;
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper;
import com.yandex.passport.internal.network.CommonBackendQuery;
import com.yandex.passport.internal.network.RequestCreator;
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest;
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest_Factory;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest_RequestFactory_Factory;
import com.yandex.passport.internal.network.backend.requests.ValidatePhoneNumberRequest_ResponseTransformer_Factory;
import com.yandex.passport.internal.network.client.BackendClientChooser;
import com.yandex.passport.internal.properties.PassportProperties;
import com.yandex.passport.internal.report.EventReporter;
import com.yandex.passport.internal.report.reporters.BackendReporter;
import com.yandex.passport.internal.report.reporters.BindPhoneNumberReporter;
import com.yandex.passport.internal.report.reporters.BindPhoneNumberReporter_Factory;
import com.yandex.passport.internal.sloth.performers.PrimarySlothPerformBinder;
import com.yandex.passport.internal.ui.CommonErrors_Factory;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityModule;
import com.yandex.passport.internal.ui.bouncer.BouncerModel;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothBouncerPerformConfiguration;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothBouncerPerformConfiguration_Factory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModule;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverActivityComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModule;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModule;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.DomikScreen;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.domik.di.DomikModule;
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothComponent;
import com.yandex.passport.internal.ui.sloth.StandaloneSlothModule;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothModule;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityComponent;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuActivityModule;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothComponent;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothModule;
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase;
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase_Factory;
import com.yandex.passport.internal.usecase.RequestSmsUseCase;
import com.yandex.passport.internal.usecase.RequestSmsUseCase_Factory;
import com.yandex.passport.internal.usecase.SmsCodeSendingUseCase;
import com.yandex.passport.internal.usecase.SmsCodeSendingUseCase_Factory;
import com.yandex.passport.internal.usecase.SocialRegistrationStartUseCase;
import com.yandex.passport.internal.usecase.SocialRegistrationStartUseCase_Factory;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase;
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase_Factory;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase;
import com.yandex.passport.internal.usecase.StartRegistrationUseCase_Factory;
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase;
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Outer holder whose nested implementation class carries the whole graph; callers reach the graph
 * through the PassportProcessGlobalComponent interface.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Single owner of all process-scoped providers; the Provider fields below start null and are
   * filled only by the initialize stages run from the constructor, so no instance is usable until
   * construction returns.
   */
  private static final class PassportProcessGlobalComponentImpl implements PassportProcessGlobalComponent {
    /**
     * Read by the DomikLoginHelper wiring in initialize4 but not assigned there, so it must be set
     * by an earlier initialize stage.
     */
    private Provider<AuthorizeByPasswordRequest> authorizeByPasswordRequestProvider;

    private Provider<BackendReporter> backendReporterProvider;

    private Provider<ApplicationDetailsProvider> bindApplicationDetailsProvider;

    private Provider<BindPhoneNumberReporter> bindPhoneNumberReporterProvider;

    private Provider<ClipboardControllerImpl> clipboardControllerImplProvider;

    private Provider<CommonBackendQuery> commonBackendQueryProvider;

    private Provider<ContextUtils> contextUtilsProvider;

    private Provider<CountrySuggestionUseCase> countrySuggestionUseCaseProvider;

    private Provider<DomikLoginHelper> domikLoginHelperProvider;

    private Provider<EventReporter> eventReporterProvider;

    private Provider<FlagRepository> flagRepositoryProvider;

    private Provider<LoginController> loginControllerProvider;

    private Provider<LoginSuggestionsRequest> loginSuggestionsRequestProvider;

    private Provider<LoginValidationRequest> loginValidationRequestProvider;

    private Provider<MagicLinkStatusRequest> magicLinkStatusRequestProvider;

    private Provider<PrimarySlothPerformBinder> primarySlothPerformBinderProvider;

    private Provider<BackendClientChooser> provideBackendClientChooserProvider;

    private Provider<ClipboardController> provideClipboardControllerProvider;

    private Provider<ClipboardManager> provideClipboardManagerProvider;

    private Provider<TimeSource> provideClockProvider;

    private Provider<CoroutineDispatchers> provideCoroutineDispatchersProvider;

    private Provider<RetryingOkHttpUseCase> provideRetryingOkHttpUseCaseProvider;

    private Provider<RegisterPhonishRequest> registerPhonishRequestProvider;

    private Provider<RegisterPhonishUseCase> registerPhonishUseCaseProvider;

    private Provider<ReportingFeature> reportingFeatureProvider;

    private Provider<RequestCreator> requestCreatorProvider;

    /**
     * Request factories numbered 28 to 35 are left unscoped: each get() builds a fresh factory
     * from the shared request creator and common backend query, and only the request objects that
     * use them are cached.
     */
    private Provider<RegisterPhonishRequest.RequestFactory> requestFactoryProvider28;

    private Provider<SmsCodeSendingRequest.RequestFactory> requestFactoryProvider29;

    private Provider<LoginSuggestionsRequest.RequestFactory> requestFactoryProvider30;

    private Provider<SocialRegistrationStartRequest.RequestFactory> requestFactoryProvider31;

    private Provider<LoginValidationRequest.RequestFactory> requestFactoryProvider32;

    private Provider<SmsCodeVerificationRequest.RequestFactory> requestFactoryProvider33;

    private Provider<MagicLinkStatusRequest.RequestFactory> requestFactoryProvider34;

    private Provider<ValidatePhoneNumberRequest.RequestFactory> requestFactoryProvider35;

    /**
     * Four RequestSmsUseCase providers share identical dependencies but differ in their type
     * argument; each sits behind its own DoubleCheck, so each type argument gets a separate cached
     * instance rather than one shared object.
     */
    private Provider<RequestSmsUseCase<AuthTrack>> requestSmsUseCaseProvider;

    private Provider<RequestSmsUseCase<RegTrack>> requestSmsUseCaseProvider2;

    private Provider<RequestSmsUseCase<SocialDomikFragment>> requestSmsUseCaseProvider3;

    private Provider<RequestSmsUseCase<DomikScreen>> requestSmsUseCaseProvider4;

    /**
     * Unscoped transformer for phonish registration responses; it is the only response transformer
     * here that takes a dependency, the clock, while the others are created with no arguments.
     */
    private Provider<RegisterPhonishRequest.ResponseTransformer> responseTransformerProvider2;

    /**
     * Source of the application context for the clipboard manager binding in initialize4.
     */
    private Provider<Context> setApplicationContextProvider;

    private Provider<PassportProperties> setPropertiesProvider;

    private Provider<SlothBouncerPerformConfiguration> slothBouncerPerformConfigurationProvider;

    private Provider<SmsCodeSendingRequest> smsCodeSendingRequestProvider;

    private Provider<SmsCodeSendingUseCase> smsCodeSendingUseCaseProvider;

    private Provider<SmsCodeVerificationRequest> smsCodeVerificationRequestProvider;

    private Provider<SocialRegistrationStartRequest> socialRegistrationStartRequestProvider;

    private Provider<SocialRegistrationStartUseCase> socialRegistrationStartUseCaseProvider;

    private Provider<StartAuthorizationUseCase> startAuthorizationUseCaseProvider;

    private Provider<StartRegistrationUseCase> startRegistrationUseCaseProvider;

    private Provider<SuggestedLanguageUseCase> suggestedLanguageUseCaseProvider;

    private Provider<ValidatePhoneNumberRequest> validatePhoneNumberRequestProvider;

    /**
     * Self reference passed to every child component so that child graphs can read this
     * component's providers.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl = this;

    /**
     * Kept final and assigned in the constructor before any initialize stage runs, so any wiring
     * that reads it sees the caller's value.
     */
    private final PassportProperties setProperties;

    /**
     * Same application context that initialize receives as context; it is stored before the stages
     * run, like setProperties.
     */
    private final Context setApplicationContext;

    // Wires the providers for phonish registration, SMS codes, sign-up use cases and the clipboard.
    private void initialize4(CommonBindingsModule commonBindingsModule,
        DatabaseModule databaseModule, NetworkModule networkModule, PassportModule passportModule,
        Context context, IReporterInternal reporterInternal, PassportProperties properties) {
      // Created before the request at 240 because the factory there receives this field's value at
      // call time; if it were still unassigned, the request would capture nothing usable.
      responseTransformerProvider2 = RegisterPhonishRequest_ResponseTransformer_Factory.create(provideClockProvider);
      // Builds the HTTP request description from the shared request creator plus common backend
      // query parameters; the same two-input pattern repeats for every request factory below.
      requestFactoryProvider28 = RegisterPhonishRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Each backend request gets five inputs in the same order: coroutine dispatchers, the
      // retrying OkHttp use case, the backend reporter, a response transformer and a request
      // factory; DoubleCheck makes the request a single cached instance.
      registerPhonishRequestProvider = DoubleCheck.provider(RegisterPhonishRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, responseTransformerProvider2, requestFactoryProvider28));
      // Must be assigned before 244, since DomikLoginHelper's factory captures
      // registerPhonishUseCaseProvider when it is created, not when it is first used.
      registerPhonishUseCaseProvider = DoubleCheck.provider(RegisterPhonishUseCase_Factory.create(provideCoroutineDispatchersProvider,
          registerPhonishRequestProvider));
      // Combines backend client selection, properties, login control, password authorization and
      // phonish registration; all five providers must already be assigned at this point, three of
      // them by earlier stages.
      domikLoginHelperProvider = DoubleCheck.provider(DomikLoginHelper_Factory.create(provideBackendClientChooserProvider,
          setPropertiesProvider, loginControllerProvider, authorizeByPasswordRequestProvider, registerPhonishUseCaseProvider));
      // SMS sending gets its own request factory instance chain; its transformer comes from a
      // no-argument create() inline rather than a stored field.
      requestFactoryProvider29 = SmsCodeSendingRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      smsCodeSendingRequestProvider = DoubleCheck.provider(SmsCodeSendingRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, SmsCodeSendingRequest_ResponseTransformer_Factory.create(), requestFactoryProvider29));
      // Wraps the cached SMS sending request together with application details; the resulting use
      // case is shared by all four RequestSmsUseCase providers and by StartRegistrationUseCase.
      smsCodeSendingUseCaseProvider = DoubleCheck.provider(SmsCodeSendingUseCase_Factory.create(provideCoroutineDispatchersProvider,
          smsCodeSendingRequestProvider, bindApplicationDetailsProvider));
      // Variant for AuthTrack; it draws on the shared SMS sending use case plus context utilities,
      // language and country suggestion, so it must follow the assignment at 249.
      requestSmsUseCaseProvider = DoubleCheck.provider(RequestSmsUseCase_Factory.create(smsCodeSendingUseCaseProvider,
          contextUtilsProvider, CommonErrors_Factory.create(), suggestedLanguageUseCaseProvider,
          countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
      // Same arguments as the AuthTrack variant, yet a separate DoubleCheck, so get() here never
      // returns the object cached at 251.
      requestSmsUseCaseProvider2 = DoubleCheck.provider(RequestSmsUseCase_Factory.create(smsCodeSendingUseCaseProvider,
          contextUtilsProvider, CommonErrors_Factory.create(), suggestedLanguageUseCaseProvider,
          countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
      // Authorization start depends on login control, flags, common errors, language suggestion
      // and dispatchers; none of them come from requests built in this stage.
      startAuthorizationUseCaseProvider = DoubleCheck.provider(StartAuthorizationUseCase_Factory.create(loginControllerProvider,
          flagRepositoryProvider, CommonErrors_Factory.create(), suggestedLanguageUseCaseProvider,
          provideCoroutineDispatchersProvider));
      // Login suggestions request factory; the request built next is read by the social
      // registration use case at 267, so both must stay above it.
      requestFactoryProvider30 = LoginSuggestionsRequest_RequestFactory_Factory.create(requestCreatorProvider,
          commonBackendQueryProvider);
      loginSuggestionsRequestProvider = DoubleCheck.provider(LoginSuggestionsRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, LoginSuggestionsRequest_ResponseTransformer_Factory.create(), requestFactoryProvider30));
      requestFactoryProvider31 = SocialRegistrationStartRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      // Social registration start request, also consumed by the use case at 267.
      socialRegistrationStartRequestProvider = DoubleCheck.provider(SocialRegistrationStartRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, SocialRegistrationStartRequest_ResponseTransformer_Factory.create(), requestFactoryProvider31));
      // Takes eight providers, including the two requests built just above; moving those
      // assignments below this line would hand the factory unassigned fields.
      socialRegistrationStartUseCaseProvider = DoubleCheck.provider(SocialRegistrationStartUseCase_Factory.create(provideCoroutineDispatchersProvider,
          provideBackendClientChooserProvider, CommonErrors_Factory.create(), contextUtilsProvider,
          suggestedLanguageUseCaseProvider, countrySuggestionUseCaseProvider, loginSuggestionsRequestProvider,
          socialRegistrationStartRequestProvider));
      // Login validation request uses the same five-input request shape; it is stored for readers
      // outside this stage.
      requestFactoryProvider32 = LoginValidationRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      loginValidationRequestProvider = DoubleCheck.provider(LoginValidationRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, LoginValidationRequest_ResponseTransformer_Factory.create(), requestFactoryProvider32));
      // RequestSmsUseCase variant for SocialDomikFragment, again with its own cached instance.
      requestSmsUseCaseProvider3 = DoubleCheck.provider(RequestSmsUseCase_Factory.create(smsCodeSendingUseCaseProvider,
          contextUtilsProvider, CommonErrors_Factory.create(), suggestedLanguageUseCaseProvider,
          countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
      // SMS code verification request, built with the same dispatcher, retrying HTTP and reporter
      // inputs as the sending request.
      requestFactoryProvider33 = SmsCodeVerificationRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      smsCodeVerificationRequestProvider = DoubleCheck.provider(SmsCodeVerificationRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, SmsCodeVerificationRequest_ResponseTransformer_Factory.create(), requestFactoryProvider33));
      // Magic-link status request, wired like the other backend requests.
      requestFactoryProvider34 = MagicLinkStatusRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      magicLinkStatusRequestProvider = DoubleCheck.provider(MagicLinkStatusRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, MagicLinkStatusRequest_ResponseTransformer_Factory.create(), requestFactoryProvider34));
      // RequestSmsUseCase variant for DomikScreen, the fourth separately cached instance.
      requestSmsUseCaseProvider4 = DoubleCheck.provider(RequestSmsUseCase_Factory.create(smsCodeSendingUseCaseProvider,
          contextUtilsProvider, CommonErrors_Factory.create(), suggestedLanguageUseCaseProvider,
          countrySuggestionUseCaseProvider, provideCoroutineDispatchersProvider));
      // Phone number validation request; it is read by StartRegistrationUseCase at 289 and so must
      // be assigned first.
      requestFactoryProvider35 = ValidatePhoneNumberRequest_RequestFactory_Factory.create(requestCreatorProvider, commonBackendQueryProvider);
      validatePhoneNumberRequestProvider = DoubleCheck.provider(ValidatePhoneNumberRequest_Factory.create(provideCoroutineDispatchersProvider,
          provideRetryingOkHttpUseCaseProvider, backendReporterProvider, ValidatePhoneNumberRequest_ResponseTransformer_Factory.create(), requestFactoryProvider35));
      // Registration start reuses the shared SMS sending use case and the validation request built
      // just above, along with backend client selection, login control, flags and language
      // suggestion.
      startRegistrationUseCaseProvider = DoubleCheck.provider(StartRegistrationUseCase_Factory.create(provideBackendClientChooserProvider,
          loginControllerProvider, CommonErrors_Factory.create(), flagRepositoryProvider,
          smsCodeSendingUseCaseProvider, provideCoroutineDispatchersProvider,
          suggestedLanguageUseCaseProvider, validatePhoneNumberRequestProvider));
      // Clipboard manager comes from PassportModule using the application context provider, cached
      // so the system service is fetched at most once per component.
      provideClipboardManagerProvider = DoubleCheck.provider(PassportModule_ProvideClipboardManagerFactory.create(passportModule,
          setApplicationContextProvider));
      // Unscoped implementation provider; caching happens only at the module binding on the next
      // line, so the interface binding yields one instance.
      clipboardControllerImplProvider = ClipboardControllerImpl_Factory.create(provideClipboardManagerProvider);
      // Exposes the implementation through the ClipboardController interface via the module,
      // wrapped in DoubleCheck.
      provideClipboardControllerProvider = DoubleCheck.provider(PassportModule_ProvideClipboardControllerFactory.create(passportModule,
          clipboardControllerImplProvider));
      // Phone-binding reporter built from the event reporter and the reporting feature flag
      // holder, both assigned outside this stage.
      bindPhoneNumberReporterProvider = DoubleCheck.provider(BindPhoneNumberReporter_Factory.create(eventReporterProvider,
          reportingFeatureProvider));
      // Configuration for the bouncer's sloth flow, depending only on the primary perform binder.
      slothBouncerPerformConfigurationProvider = DoubleCheck.provider(SlothBouncerPerformConfiguration_Factory.create(primarySlothPerformBinderProvider));
    }

    @Override
    public AuthSdkSlothComponent createAuthSdkSlothComponent(AuthSdkSlothModule module) {
      // Dagger's checkNotNull throws NullPointerException on a null module, so a missing module
      // fails here rather than later inside the child graph.
      Preconditions.checkNotNull(module);
      // The child receives this component and its module; it reads shared providers through the
      // reference instead of copying them.
      return new AuthSdkSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public DeleteForeverActivityComponent createDeleteForeverActivityComponent(DeleteForeverModule module) {
      // Same null guard as every other factory method on this component.
      Preconditions.checkNotNull(module);
      return new DeleteForeverActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public DomikComponent createDomikComponent(DomikModule module) {
      // Guards the Domik module before building the Domik child graph.
      Preconditions.checkNotNull(module);
      return new DomikComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public BouncerActivityComponent createLoginActivityComponent(BouncerActivityModule module) {
      // Despite the login name, this returns the bouncer activity child graph built from a
      // BouncerActivityModule.
      Preconditions.checkNotNull(module);
      return new BouncerActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public BouncerModelComponent createLoginModelComponent(BouncerModel.Dependencies dependencies) {
      // Takes BouncerModel.Dependencies rather than a module; the null check and parent reference
      // work the same way.
      Preconditions.checkNotNull(dependencies);
      return new BouncerModelComponentImpl(passportProcessGlobalComponentImpl, dependencies);
    }

    @Override
    public LogoutActivityComponent createLogoutActivityComponent(LogoutModule module) {
      // Guards the logout module before building its child graph.
      Preconditions.checkNotNull(module);
      return new LogoutActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public SetCurrentAccountActivityComponent createSetCurrentAccountActivityComponent(SetCurrentAccountModule module) {
      // Guards the set-current-account module before building its child graph.
      Preconditions.checkNotNull(module);
      return new SetCurrentAccountActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public StandaloneSlothComponent createStandaloneSlothComponent(StandaloneSlothModule module) {
      // Guards the standalone sloth module before building its child graph.
      Preconditions.checkNotNull(module);
      return new StandaloneSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public UserMenuActivityComponent createUserMenuActivityComponent(UserMenuActivityModule module) {
      // Guards the user menu module before building its child graph.
      Preconditions.checkNotNull(module);
      return new UserMenuActivityComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    @Override
    public WebCardSlothComponent createWebCardSlothComponent(WebCardSlothModule module) {
      // Guards the web card module before building its child graph.
      Preconditions.checkNotNull(module);
      return new WebCardSlothComponentImpl(passportProcessGlobalComponentImpl, module);
    }

    /**
     * Stores the two final fields first, then runs the stages strictly in order; initialize4 reads
     * fields such as provideClockProvider and requestCreatorProvider without assigning them, so it
     * has to run after the stages that set them.
     */
    private PassportProcessGlobalComponentImpl(CommonBindingsModule commonBindingsModule,
        DatabaseModule databaseModule, NetworkModule networkModule, PassportModule passportModule,
        Context setApplicationContext, IReporterInternal reporterInternal,
        PassportProperties setProperties) {
      this.setProperties = setProperties;
      this.setApplicationContext = setApplicationContext;
      initialize(commonBindingsModule, databaseModule, networkModule, passportModule, setApplicationContext, reporterInternal, setProperties);
      initialize2(commonBindingsModule, databaseModule, networkModule, passportModule, setApplicationContext, reporterInternal, setProperties);
      initialize3(commonBindingsModule, databaseModule, networkModule, passportModule, setApplicationContext, reporterInternal, setProperties);
      initialize4(commonBindingsModule, databaseModule, networkModule, passportModule, setApplicationContext, reporterInternal, setProperties);
    }

    /**
     * Builds a new performer on each call; the five provider values may be cached instances, but
     * the ExceptionMapper is always new.
     */
    private AcceptDeviceAuthorizationPerformer acceptDeviceAuthorizationPerformer() {
      return new AcceptDeviceAuthorizationPerformer(provideAccountsRetrieverProvider.get(),
          bindUiLanguageProvider.get(), deviceAuthorizationSubmitRequestProvider.get(),
          deviceAuthorizationCommitRequestProvider.get(), masterCredentialsProvider.get(),
          new ExceptionMapper());
    }

    private AddAccountPerformer addAccountPerformer() {
      // New performer per call around the mailish master-token authorization use case and a fresh
      // ExceptionMapper.
      return new AddAccountPerformer(authorizeByMasterTokenForMailishUseCaseProvider.get(), new ExceptionMapper());
    }

    private AuthorizeByCodePerformer authorizeByCodePerformer() {
      // New performer per call around the code authorization use case.
      return new AuthorizeByCodePerformer(authorizeByCodeUseCaseProvider.get(), new ExceptionMapper());
    }

    private AuthorizeByCookiePerformer authorizeByCookiePerformer() {
      // New performer per call around the cookie authorization use case.
      return new AuthorizeByCookiePerformer(authByCookieUseCaseProvider.get(), new ExceptionMapper());
    }

    private AuthorizeByDeviceCodePerformer authorizeByDeviceCodePerformer() {
      // Unlike the other performers, its use case comes from a helper method instead of a
      // provider, so each performer gets its own newly built use case.
      return new AuthorizeByDeviceCodePerformer(authorizeByDeviceCodeUseCase(), new ExceptionMapper());
    }

    private AuthorizeByDeviceCodeUseCase authorizeByDeviceCodeUseCase() {
      // Not cached: each call creates a use case from the shared dispatchers, a master account use
      // case built by fetchAndSaveMasterAccountUseCase, and the device-code master-token request.
      return new AuthorizeByDeviceCodeUseCase(provideCoroutineDispatchersProvider.get(),
          fetchAndSaveMasterAccountUseCase(), getMasterTokenByDeviceCodeRequestProvider.get());
    }
  }
}
