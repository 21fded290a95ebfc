/*
 * Wires sign-in, registration and per-account challenge screen models to their dependencies
 * through Dagger providers held by a process-wide parent component. Four nested implementations
 * share that parent: one builds the sign-in and registration view models on demand, and three
 * build challenge models for logout, switching the current account and permanent deletion from an
 * account Uid and objects supplied by the caller. Every child reads its shared dependencies from
 * the parent's provider fields, so the parent reference has to be set before any provider is taken
 * from it. The challenge components hand out their model only as a provider, which leaves the
 * moment of construction to the caller.
 */
package com.yandex.passport.internal.di.component;
import com.yandex.passport.internal.entities.Uid;
import com.yandex.passport.internal.ui.challenge.changecurrent.ChangeCurrentViewModelFactory_Factory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModel;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountViewModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeHelperFactory_Factory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteChallengeViewModelFactory_Factory;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverFragment;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModel;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverWebCaseFactory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutBehaviour;
import com.yandex.passport.internal.ui.challenge.logout.LogoutChallengeViewModelFactory_Factory;
import com.yandex.passport.internal.ui.challenge.logout.LogoutComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModel;
import com.yandex.passport.internal.ui.challenge.logout.LogoutViewModel;
import com.yandex.passport.internal.ui.domik.AuthRouter;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.RegRouter;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.domik.lite.LiteMagicLinkViewModel;
import com.yandex.passport.internal.ui.domik.password.PasswordDomikPresenter;
import com.yandex.passport.internal.ui.domik.phone_number.PhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.relogin.ReloginViewModel;
import com.yandex.passport.internal.ui.domik.sms.SmsViewModel;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;
import com.yandex.passport.internal.ui.domik.social.chooselogin.SocialRegChooseLoginViewModel;
import com.yandex.passport.internal.ui.domik.social.choosepassword.SocialRegChoosePasswordViewModel;
import com.yandex.passport.internal.ui.domik.social.password_creation.PasswordCreationViewModel;
import com.yandex.passport.internal.ui.domik.social.password_creation.PasswordCreationViewModelFactory_Factory;
import com.yandex.passport.internal.ui.domik.social.phone.SocialRegPhoneNumberViewModel;
import com.yandex.passport.internal.ui.domik.social.sms.SocialSmsViewModel;
import com.yandex.passport.internal.ui.domik.social.start.SocialRegStartViewModel;
import com.yandex.passport.internal.ui.domik.social.username.SocialUsernameViewModel;
import com.yandex.passport.internal.ui.domik.totp.TotpViewModel;
import com.yandex.passport.internal.ui.domik.totp.TotpViewModelFactory_Factory;
import com.yandex.passport.internal.ui.domik.turbo.TurboAuthViewModel;
import com.yandex.passport.internal.ui.domik.username.UsernameInputViewModel;

/**
 * Container for the child component implementations; each child is a private static nested class
 * that receives its parent component explicitly rather than through an outer instance.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Builds each sign-in or registration view model on request: every method calls get() on the
   * providers it needs at that moment and passes the results straight into the model, so nothing
   * is cached here and the methods that use new return a fresh object on each call.
   */
  private static final class DomikComponentImpl implements DomikComponent {
    /**
     * Parent component supplying the shared providers and the setProperties value; every method
     * dereferences it, so it must be non-null before any of them runs.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * Router providers local to this component; the sign-in models draw on the auth, registration
     * and domik routers, while most social-registration models take
     * provideSocialRegRouterProvider, with SocialRegChooseLoginViewModel using domikRouterProvider
     * instead and SocialRegStartViewModel taking both.
     */
    private javax.inject.Provider<AuthRouter> authRouterProvider;

    private javax.inject.Provider<RegRouter> regRouterProvider;

    private javax.inject.Provider<DomikRouter> domikRouterProvider;

    private javax.inject.Provider<SocialRegRouter> provideSocialRegRouterProvider;

    /**
     * Takes both requestSmsUseCaseProvider and requestSmsUseCaseProvider2; arguments are
     * positional, so their order must match the PasswordDomikPresenter constructor. setProperties
     * is read as a plain field rather than through a provider, so each call passes whatever object
     * the parent holds at that moment.
     */
    @Override
    public PasswordDomikPresenter newPasswordViewModel() {
      return new PasswordDomikPresenter(passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), passportProcessGlobalComponentImpl.flagRepositoryProvider.get(), passportProcessGlobalComponentImpl.contextUtilsProvider.get(), passportProcessGlobalComponentImpl.provideAnalyticsHelperProvider.get(), passportProcessGlobalComponentImpl.setProperties, passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), domikRouterProvider.get(), regRouterProvider.get(), authRouterProvider.get(), passportProcessGlobalComponentImpl.authByCookieUseCaseProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
    }

    /**
     * Needs only the registration router, the stateful reporter and the start-registration use
     * case; no auth or domik router is requested.
     */
    @Override
    public PhoneNumberViewModel newPhoneNumberViewModel() {
      return new PhoneNumberViewModel(regRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.startRegistrationUseCaseProvider.get());
    }

    /**
     * Shares the backend, context, analytics and properties dependencies of the password presenter
     * but passes only the first SMS use case, requestSmsUseCaseProvider.
     */
    @Override
    public ReloginViewModel newReloginViewModel() {
      return new ReloginViewModel(passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.contextUtilsProvider.get(), passportProcessGlobalComponentImpl.provideAnalyticsHelperProvider.get(), passportProcessGlobalComponentImpl.setProperties, authRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
    }

    /**
     * Of the three routers, only authRouterProvider is requested here, and no SMS or authorization
     * use case is passed.
     */
    @Override
    public LiteMagicLinkViewModel newSendMagicLinkVewModel() {
      return new LiteMagicLinkViewModel(passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), passportProcessGlobalComponentImpl.contextUtilsProvider.get(), passportProcessGlobalComponentImpl.provideAnalyticsHelperProvider.get(), passportProcessGlobalComponentImpl.setProperties, authRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
    }

    /**
     * Takes requestSmsUseCaseProvider2 rather than the first SMS use case, plus the
     * code-verification and login-suggestion requests that other models also draw from the parent.
     */
    @Override
    public SmsViewModel newSmsViewModel() {
      return new SmsViewModel(passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), passportProcessGlobalComponentImpl.loginSuggestionsRequestProvider.get(), regRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get());
    }

    /**
     * Draws login validation from the parent; the same validation request also feeds the
     * password-creation model below.
     */
    @Override
    public SocialRegChooseLoginViewModel newSocialRegChooseLoginViewModel() {
      return new SocialRegChooseLoginViewModel(passportProcessGlobalComponentImpl.loginControllerProvider.get(), passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.suggestedLanguageUseCaseProvider.get(), passportProcessGlobalComponentImpl.loginValidationRequestProvider.get());
    }

    /**
     * Unlike the choose-login model, this one takes provideSocialRegRouterProvider and receives no
     * login validation request.
     */
    @Override
    public SocialRegChoosePasswordViewModel newSocialRegChoosePasswordViewModel() {
      return new SocialRegChoosePasswordViewModel(passportProcessGlobalComponentImpl.loginControllerProvider.get(), passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), provideSocialRegRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.suggestedLanguageUseCaseProvider.get());
    }

    /**
     * Built through the static newInstance helper of PasswordCreationViewModelFactory_Factory
     * rather than a constructor; its list starts with the backend chooser and then the login
     * controller, the reverse of the choose-password call above, so each position must follow the
     * helper's own signature.
     */
    @Override
    public PasswordCreationViewModel newSocialRegPasswordCreationViewModel() {
      return PasswordCreationViewModelFactory_Factory.newInstance(passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), passportProcessGlobalComponentImpl.loginControllerProvider.get(), provideSocialRegRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.suggestedLanguageUseCaseProvider.get(), passportProcessGlobalComponentImpl.loginValidationRequestProvider.get());
    }

    /**
     * The social phone and SMS models both use requestSmsUseCaseProvider3, a third SMS use case
     * separate from the two used by the sign-in models.
     */
    @Override
    public SocialRegPhoneNumberViewModel newSocialRegPhoneNumberViewModel() {
      return new SocialRegPhoneNumberViewModel(provideSocialRegRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider3.get());
    }

    /**
     * Shares smsCodeVerificationRequestProvider with SmsViewModel but requests SMS through
     * requestSmsUseCaseProvider3 and routes through the social router.
     */
    @Override
    public SocialSmsViewModel newSocialRegSmsViewModel() {
      return new SocialSmsViewModel(passportProcessGlobalComponentImpl.smsCodeVerificationRequestProvider.get(), provideSocialRegRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider3.get());
    }

    /**
     * The only social-registration model given both the social router and domikRouterProvider, and
     * the only one taking the social-registration start use case.
     */
    @Override
    public SocialRegStartViewModel newSocialRegStartViewModle() {
      return new SocialRegStartViewModel(provideSocialRegRouterProvider.get(), passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.socialRegistrationStartUseCaseProvider.get());
    }

    /**
     * Gets login suggestions like UsernameInputViewModel does, but takes the social router instead
     * of the domik and registration routers.
     */
    @Override
    public SocialUsernameViewModel newSocialUsernameInputViewModel() {
      return new SocialUsernameViewModel(passportProcessGlobalComponentImpl.loginSuggestionsRequestProvider.get(), passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), provideSocialRegRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
    }

    /**
     * Also built through a static newInstance helper; it needs just the login helper, event
     * reporter, domik router and stateful reporter.
     */
    @Override
    public TotpViewModel newTotpViewModel() {
      return TotpViewModelFactory_Factory.newInstance(passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), passportProcessGlobalComponentImpl.provideEventReporterProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get());
    }

    /**
     * Passes requestSmsUseCaseProvider2 before requestSmsUseCaseProvider, the reverse of the
     * password presenter; each position must match the TurboAuthViewModel constructor, so swapping
     * the two get() calls changes which use case each parameter receives.
     */
    @Override
    public TurboAuthViewModel newTurboAuthViewModel() {
      return new TurboAuthViewModel(passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), passportProcessGlobalComponentImpl.contextUtilsProvider.get(), passportProcessGlobalComponentImpl.provideAnalyticsHelperProvider.get(), passportProcessGlobalComponentImpl.setProperties, passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), authRouterProvider.get(), regRouterProvider.get(), domikRouterProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider.get(), passportProcessGlobalComponentImpl.startAuthorizationUseCaseProvider.get());
    }

    /**
     * Uses requestSmsUseCaseProvider2 with the domik and registration routers, and login
     * suggestions shared with the social username model.
     */
    @Override
    public UsernameInputViewModel newUsernameInputViewModel() {
      return new UsernameInputViewModel(passportProcessGlobalComponentImpl.domikLoginHelperProvider.get(), passportProcessGlobalComponentImpl.provideBackendClientChooserProvider.get(), passportProcessGlobalComponentImpl.loginSuggestionsRequestProvider.get(), domikRouterProvider.get(), regRouterProvider.get(), passportProcessGlobalComponentImpl.domikStatefulReporterProvider.get(), passportProcessGlobalComponentImpl.requestSmsUseCaseProvider2.get());
    }
  }

  /**
   * Per-account logout challenge component: constructed with a Uid, a LogoutViewModel and a
   * LogoutBehaviour, it exposes only a provider of LogoutModel that combines those with the
   * parent's challenge helper, logout, account lookup and deletion use cases.
   */
  private static final class LogoutComponentImpl implements LogoutComponent {
    private final LogoutComponentImpl logoutComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    /**
     * The three instance providers below wrap the constructor arguments so they can be handed to
     * the model factory, which takes providers rather than plain values.
     */
    private javax.inject.Provider<Uid> uidProvider;

    private javax.inject.Provider<LogoutViewModel> viewModelProvider;

    private javax.inject.Provider<LogoutBehaviour> behaviourProvider;

    private javax.inject.Provider<LogoutModel> logoutModelProvider;

    /**
     * Order matters: the three instance providers are assigned first because the factory call on
     * the last line reads these fields, and calling it earlier would capture nulls. The parent's
     * providers are passed without get(), so no dependency is resolved while the component is
     * being built.
     */
    private void initialize(final Uid uidParam, final LogoutViewModel logoutViewModelParam,
        final LogoutBehaviour logoutBehaviourParam) {
      this.uidProvider = dagger.internal.InstanceFactory.create(uidParam);
      this.viewModelProvider = dagger.internal.InstanceFactory.create(logoutViewModelParam);
      this.behaviourProvider = dagger.internal.InstanceFactory.create(logoutBehaviourParam);
      this.logoutModelProvider = LogoutChallengeViewModelFactory_Factory.create(uidProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.logoutUseCaseProvider, behaviourProvider, passportProcessGlobalComponentImpl.findMasterAccountUseCaseProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider);
    }

    /**
     * Assigns the parent before calling initialize, since initialize dereferences
     * passportProcessGlobalComponentImpl; reversing these two lines would throw
     * NullPointerException.
     */
    private LogoutComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        Uid uidParam, LogoutViewModel logoutViewModelParam, LogoutBehaviour logoutBehaviourParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uidParam, logoutViewModelParam, logoutBehaviourParam);
    }

    /**
     * Returns the provider itself, not a model, so each caller decides when LogoutModel is
     * requested through get().
     */
    @Override
    public javax.inject.Provider<LogoutModel> getSessionProvider() {
      return logoutModelProvider;
    }
  }

  /**
   * Follows the logout component's pattern with a smaller graph: a Uid and a
   * SetCurrentAccountViewModel are combined with the parent's challenge helper,
   * set-current-account use case and current-account manager.
   */
  private static final class SetCurrentAccountComponentImpl implements SetCurrentAccountComponent {
    private final SetCurrentAccountComponentImpl setCurrentAccountComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private javax.inject.Provider<Uid> uidProvider;

    private javax.inject.Provider<SetCurrentAccountViewModel> viewModelProvider;

    private javax.inject.Provider<SetCurrentAccountModel> setCurrentAccountModelProvider;

    /**
     * As in the logout component, both instance providers must be assigned before
     * ChangeCurrentViewModelFactory_Factory.create reads them.
     */
    private void initialize(final Uid uidParam,
        final SetCurrentAccountViewModel setCurrentAccountViewModelParam) {
      this.uidProvider = dagger.internal.InstanceFactory.create(uidParam);
      this.viewModelProvider = dagger.internal.InstanceFactory.create(setCurrentAccountViewModelParam);
      this.setCurrentAccountModelProvider = ChangeCurrentViewModelFactory_Factory.create(uidProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider);
    }

    /**
     * Parent first, then initialize, because initialize reads the parent's provider fields.
     */
    private SetCurrentAccountComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        Uid uidParam, SetCurrentAccountViewModel setCurrentAccountViewModelParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uidParam, setCurrentAccountViewModelParam);
    }

    /**
     * Hands out the provider rather than a SetCurrentAccountModel, leaving the timing of get() to
     * the caller.
     */
    @Override
    public javax.inject.Provider<SetCurrentAccountModel> getSessionProvider() {
      return setCurrentAccountModelProvider;
    }
  }

  /**
   * Permanent-deletion challenge component; unlike its two siblings it also takes a Boolean flag
   * and builds an intermediate DeleteForeverWebCaseFactory provider that the model provider
   * depends on.
   */
  private static final class DeleteForeverComponentImpl implements DeleteForeverComponent {
    private final DeleteForeverComponentImpl deleteForeverComponentImpl = this;

    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private javax.inject.Provider<Uid> uidProvider;

    /**
     * This provider holds the DeleteForeverFragment passed in, which the model factory receives in
     * the position that the sibling components fill with a view model.
     */
    private javax.inject.Provider<DeleteForeverFragment> viewModelProvider;

    /**
     * Boxed Boolean from the caller, wrapped as a provider so the model factory reads it the same
     * way as its other inputs.
     */
    private javax.inject.Provider<Boolean> isChallengeNeededProvider;

    private javax.inject.Provider<DeleteForeverWebCaseFactory> deleteForeverWebCaseFactoryProvider;

    private javax.inject.Provider<DeleteForeverModel> deleteForeverModelProvider;

    /**
     * The parameters arrive as uid, flag, fragment, while the model factory takes uid, fragment,
     * challenge helper, flag and so on; values are matched to factory slots by field, so only
     * creation before use matters, not the parameter order.
     */
    private void initialize(final Uid uidParam,
        final Boolean isChallengeNeededParam,
        final DeleteForeverFragment viewModelParam) {
      this.uidProvider = dagger.internal.InstanceFactory.create(uidParam);
      this.viewModelProvider = dagger.internal.InstanceFactory.create(viewModelParam);
      this.isChallengeNeededProvider = dagger.internal.InstanceFactory.create(isChallengeNeededParam);
      // Built from four parent providers and must be assigned before the next line, which passes
      // it into the model factory; swapping the two lines would hand the factory a null provider.
      this.deleteForeverWebCaseFactoryProvider = DeleteChallengeHelperFactory_Factory.create(passportProcessGlobalComponentImpl.getAuthorizationUrlUseCaseProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.commonBackendQueryProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider);
      this.deleteForeverModelProvider = DeleteChallengeViewModelFactory_Factory.create(uidProvider, viewModelProvider, passportProcessGlobalComponentImpl.challengeHelperProvider, isChallengeNeededProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deletePhonishForeverUseCaseProvider, deleteForeverWebCaseFactoryProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider);
    }

    /**
     * Takes uid, flag and fragment in the same order as initialize, and assigns the parent first
     * as the sibling components do.
     */
    private DeleteForeverComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        Uid uidParam, Boolean isChallengeNeededParam, DeleteForeverFragment viewModelParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(uidParam, isChallengeNeededParam, viewModelParam);
    }

    /**
     * Exposes the deletion model only as a provider, like the other challenge components.
     */
    @Override
    public javax.inject.Provider<DeleteForeverModel> getSessionProvider() {
      return deleteForeverModelProvider;
    }
  }
}
