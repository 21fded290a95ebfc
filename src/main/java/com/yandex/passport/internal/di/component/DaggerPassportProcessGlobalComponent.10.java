package com.yandex.passport.internal.di.component;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import com.yandex.passport.internal.ui.ActivityOrientationControllerFactory;
import com.yandex.passport.internal.ui.OrientationLocker;
import com.yandex.passport.internal.ui.UiModule;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityComponent;
import com.yandex.passport.internal.ui.bouncer.BouncerFrameSlab;
import com.yandex.passport.internal.ui.bouncer.BouncerStateRenderer;
import com.yandex.passport.internal.ui.bouncer.BouncerViewModel;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.error.BouncerErrorView;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabLayout;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabView;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.loading.BackgroundSlab;
import com.yandex.passport.internal.ui.bouncer.loading.BouncerLoadingView;
import com.yandex.passport.internal.ui.bouncer.loading.ConfiguredLoadingSlab;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingComponent;
import com.yandex.passport.internal.ui.bouncer.model.ActionFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelComponent;
import com.yandex.passport.internal.ui.bouncer.model.BouncerModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.BouncerReducer;
import com.yandex.passport.internal.ui.bouncer.model.BouncerStore;
import com.yandex.passport.internal.ui.bouncer.model.BouncerWishMapper;
import com.yandex.passport.internal.ui.bouncer.model.ReporterFactory;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.bouncer.model.StateFactory;
import com.yandex.passport.internal.ui.bouncer.model.StoreFactory;
import com.yandex.passport.internal.ui.bouncer.model.StringHolder;
import com.yandex.passport.internal.ui.bouncer.model.ViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountPropertiesMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AccountsMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.AuthAction;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgeMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BadgeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerChildMiddlewareChain;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerMiddlewareChain;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BouncerStateMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.BundleMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeFinishMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ChallengeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.CheckConnectionMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ConfirmAction;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ConfirmMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.DeleteBlockedMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ErrorReporterMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.FeatureMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.FinishRegistration;
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientToken;
import com.yandex.passport.internal.ui.bouncer.model.middleware.GetClientTokenMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoginMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.LoginUseCaseMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.NetworkMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessFallbackResultMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ProcessMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReloginActor;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ReporterMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ResetMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.Restart;
import com.yandex.passport.internal.ui.bouncer.model.middleware.Route;
import com.yandex.passport.internal.ui.bouncer.model.middleware.RouteActorFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SelectChildMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SessionMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SetCurrentAccountMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ShowMansionMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.SlothMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.StartSlothMiddleware;
import com.yandex.passport.internal.ui.bouncer.model.middleware.UpgradeMiddlewareFactory;
import com.yandex.passport.internal.ui.bouncer.model.middleware.ValidationAction;
import com.yandex.passport.internal.ui.bouncer.model.sloth.BouncerSlothStateFactory;
import com.yandex.passport.internal.ui.bouncer.model.sloth.SlothPerformerFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog;
import com.yandex.passport.internal.ui.bouncer.roundabout.ImageViewBinder;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessing;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothComponent;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothDependencies;
import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer;
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.internal.ui.sloth.DebugInfoDependencies;
import com.yandex.passport.internal.ui.sloth.OrientationDependencies;
import com.yandex.passport.internal.ui.sloth.SlothActivityFactory;
import com.yandex.passport.internal.ui.sloth.SlothControllerFactory;
import com.yandex.passport.internal.ui.sloth.SlothCoreFactory;
import com.yandex.passport.internal.ui.sloth.SlothDataFactory;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.SlothHostFactory;
import com.yandex.passport.internal.ui.sloth.SlothLaunchArgs;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory;
import com.yandex.passport.internal.ui.sloth.SlothRouterFactory;
import com.yandex.passport.internal.ui.sloth.SlothScreen;
import com.yandex.passport.internal.ui.sloth.SlothSlab;
import com.yandex.passport.internal.ui.sloth.SlothSlabProvider;
import com.yandex.passport.internal.ui.sloth.SlothStateFactory;
import com.yandex.passport.internal.ui.sloth.SlothViewFactory;
import com.yandex.passport.internal.usecase.AccountSortUseCase;
import com.yandex.passport.internal.usecase.AccountSortUseCase_Factory;
import com.yandex.passport.internal.usecase.GetChildrenAccountsUseCase;
import com.yandex.passport.internal.usecase.GetChildrenInfoUseCase_Factory;
import com.yandex.passport.sloth.data.SlothParams;

// Holds the nested implementations for the standalone sloth screen, the bouncer model and the
// bouncer activity. The providers they read from PassportProcessGlobalComponentImpl are declared
// with that class.
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Serves one standalone sloth screen. Every provider is built once, in the constructor, from the
   * launch args and the process-wide providers held by passportProcessGlobalComponentImpl.
   */
  private static final class StandaloneSlothComponentImpl implements SlothScreen {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final StandaloneSlothComponentImpl standaloneSlothComponentImpl = this;

    private id.a_2<SlothSlab> standaloneSlothUiProvider;

    private id.a_2<Activity> getActivityProvider;

    private id.a_2<SlothSlabProvider> standaloneSlothSlabProvider;

    private id.a_2<ActivityWishConsumer> standaloneWishConsumerProvider;

    private id.a_2<SlothParams> getParametersProvider;

    private id.a_2<CommonErrorStrings> slothStringRepositoryImplProvider;

    private id.a_2<OrientationLocker> activityOrientationControllerProvider;

    private id.a_2<OrientationDependencies> slothOrientationLockerImplProvider;

    private id.a_2<DebugInfoDependencies> slothDebugInformationDelegateImplProvider;

    private id.a_2<SlothNetworkStatus> slothNetworkStatusProvider;

    private id.a_2<SlothDependenciesFactory> slothUiDependenciesFactoryProvider;

    private StandaloneSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        SlothLaunchArgs launchArgsParam) {
      // Must be assigned before initialize runs. initialize reads the shared coroutine-scope and
      // debug-info providers through this field, so it would hit a null reference otherwise.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(launchArgsParam);

    }

    /**
     * The order of assignments matters. Each factory receives the provider fields as they stand at
     * that moment, so a field used before its own line would be passed as null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SlothLaunchArgs launchArgsParam) {
      // Every activity-bound provider on the following lines depends on this one, so it has to be
      // assigned first.
      this.getActivityProvider = gc.d_2.b(SlothActivityFactory.create(launchArgsParam));
      // Builds its own UiModule instance rather than taking one from the process component.
      this.slothStringRepositoryImplProvider = SlothViewFactory.create(UiModule.create());
      // Orientation support is a two-step chain. The activity provider feeds the orientation
      // controller, which feeds the dependency on the next line, so these three lines must stay in
      // this order.
      this.activityOrientationControllerProvider = gc.d_2.b(ActivityOrientationControllerFactory.create(getActivityProvider));
      this.slothOrientationLockerImplProvider = gc.d_2.b(SlothHostFactory.create(activityOrientationControllerProvider));
      // The debug-info utility is taken from the process component, not from anything scoped to
      // this screen.
      this.slothDebugInformationDelegateImplProvider = SlothStateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      // The network-status provider takes the same process-wide coroutine scopes as the UI
      // dependencies factory on the next line.
      this.slothNetworkStatusProvider = ViewModelFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      // This line combines the five providers assigned above, plus the shared coroutine scopes.
      // All of them must already be set when this line runs.
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider);
      // The wish consumer is built from the activity alone. It has to exist before the slab
      // provider on the next line, which takes it.
      this.standaloneWishConsumerProvider = gc.d_2.b(SlothCoreFactory.create(getActivityProvider));
      this.standaloneSlothSlabProvider = gc.d_2.b(SlothControllerFactory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider));
      // The UI provider wraps the slab provider, which in turn wraps the dependencies factory and
      // the wish consumer. Moving any of the three lines above it would pass a null field.
      this.standaloneSlothUiProvider = gc.d_2.b(SlothRouterFactory.create(standaloneSlothSlabProvider));
      // Reads the same launch args as the activity provider. No other provider depends on it, so
      // its position only needs to stay after the launch args are available.
      this.getParametersProvider = gc.d_2.b(SlothDataFactory.create(launchArgsParam));
    }

    /**
     * Every call goes through getParametersProvider, so the result depends on that provider and
     * not on anything cached in this method.
     */
    @Override
    public SlothParams getParams() {
      return getParametersProvider.get();
    }

    @Override
    public SlothSlab getUi() {
      return standaloneSlothUiProvider.get();
    }
  }

  /**
   * Assembles the bouncer store. The reducer, an actor chain, a middleware chain, a wish mapper
   * and an event handler are all wired from process-wide use cases, repositories and reporters.
   */
  private static final class BouncerModelComponentImpl implements BouncerModelComponent {
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final BouncerModelComponentImpl bouncerModelComponentImpl = this;

    private id.a_2<BouncerReducer> bouncerReducerProvider;

    private id.a_2<AuthAction> deleteAccountActorProvider;

    private id.a_2<GetClientToken> getClientTokenActorProvider;

    private id.a_2<ValidationAction> verifyResultActorProvider;

    private id.a_2<FinishRegistration> finishRegistrationActorProvider;

    private id.a_2<ErrorMiddleware> processEventActorProvider;

    private id.a_2<Route> routeActorProvider;

    private id.a_2<Restart> restartActorProvider;

    private id.a_2<ReloginActor> reloginActorProvider;

    private id.a_2<BouncerMiddlewareChain> bouncerActorsProvider;

    private id.a_2<GetChildrenAccountsUseCase> getChildrenInfoUseCaseProvider;

    private id.a_2<BadgeMiddleware> loadAccountsMiddlewareProvider;

    private id.a_2<AccountSortUseCase> accountSortUseCaseProvider;

    private id.a_2<ConfirmAction> sortAccountsMiddlewareProvider;

    private id.a_2<ProcessMiddleware> selectAccountMiddlewareProvider;

    private id.a_2<SelectChildMiddleware> selectChildMiddlewareProvider;

    private id.a_2<ShowMansionMiddleware> showMansionMiddlewareProvider;

    private id.a_2<SlothPerformerFactory> slothSessionFactoryProvider;

    private id.a_2<StringHolder> additionalInfoSaverProvider;

    private id.a_2<BouncerEventHandler> bouncerEventsProvider;

    private id.a_2<StartSlothMiddleware> startSlothMiddlewareProvider;

    private id.a_2<ProcessFallbackResultMiddleware> processFallbackResultMiddlewareProvider;

    private id.a_2<ChallengeMiddleware> challengeStartMiddlewareProvider;

    private id.a_2<ChallengeFinishMiddleware> challengeFinishMiddlewareProvider;

    private id.a_2<SetCurrentAccountMiddleware> setCurrentAccountMiddlewareProvider;

    private id.a_2<DeleteBlockedMiddleware> deleteBlockedMiddlewareProvider;

    private id.a_2<CheckConnectionMiddleware> checkConnectionMiddlewareProvider;

    private id.a_2<BouncerChildMiddlewareChain> bouncerMiddlewaresProvider;

    private id.a_2<BouncerWishMapper> bouncerWishMapperProvider;

    private id.a_2<BouncerStore> bouncerModelProvider;

    private BouncerModelComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        BouncerViewModel.ViewModelHolder viewModelHolderParam) {
      // Must be set before initialize. Almost every line there reads a provider through this
      // field.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(viewModelHolderParam);

    }

    /**
     * The order is load-bearing. The two chain providers and the store near the end take fields
     * assigned above them. Any member moved below the chain that receives it would be passed as
     * null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BouncerViewModel.ViewModelHolder viewModelHolderParam) {
      // The reducer takes no dependencies and is first consumed only by the store at the end.
      this.bouncerReducerProvider = gc.d_2.b(StateFactory.instance());
      // Shares deleteAccountUseCaseProvider with the blocked-account middleware further down. Both
      // go through the same process-wide provider.
      this.deleteAccountActorProvider = gc.d_2.b(AccountMiddlewareFactory.create(passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));
      this.getClientTokenActorProvider = gc.d_2.b(GetClientTokenMiddlewareFactory.create(passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider));
      // flagRepositoryProvider is shared by this actor, the upgrade actor on the next line and the
      // account sort use case below.
      this.verifyResultActorProvider = gc.d_2.b(NetworkMiddlewareFactory.create(passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider));
      this.finishRegistrationActorProvider = gc.d_2.b(UpgradeMiddlewareFactory.create(passportProcessGlobalComponentImpl.getUpgradeUrlUseCaseProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.accountUpgradeReporterProvider));
      // bindPhoneNumberReporterProvider feeds three members: this actor, the mansion middleware
      // and the wish mapper.
      this.processEventActorProvider = gc.d_2.b(ErrorMiddlewareFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));
      this.routeActorProvider = gc.d_2.b(RouteActorFactory.create(passportProcessGlobalComponentImpl.currentAccountManagerProvider));
      this.restartActorProvider = gc.d_2.b(LoginMiddlewareFactory.getInstance());
      this.reloginActorProvider = gc.d_2.b(AccountPropertiesMiddlewareFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider));
      // Collects the eight actor providers assigned on the lines directly above. They must all be
      // assigned before this line.
      this.bouncerActorsProvider = gc.d_2.b(BundleMiddlewareFactory.create(deleteAccountActorProvider, getClientTokenActorProvider, verifyResultActorProvider, finishRegistrationActorProvider, processEventActorProvider, routeActorProvider, restartActorProvider, reloginActorProvider));
      // Kept in its own field so the badge middleware on the next line can take it. Unlike its
      // neighbours, it is used as the factory returns it.
      this.getChildrenInfoUseCaseProvider = GetChildrenInfoUseCase_Factory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, passportProcessGlobalComponentImpl.provideDatabaseHelperProvider, passportProcessGlobalComponentImpl.childrenInfoFeatureProvider);
      this.loadAccountsMiddlewareProvider = gc.d_2.b(BadgeMiddlewareFactory.create(passportProcessGlobalComponentImpl.loadAccountsUseCaseProvider, this.getChildrenInfoUseCaseProvider, passportProcessGlobalComponentImpl.getAllowedBadgesUseCaseProvider, passportProcessGlobalComponentImpl.getBadgesForAccountUseCaseProvider));
      // Assigned before the sort middleware on the next line, which is its only consumer here.
      this.accountSortUseCaseProvider = AccountSortUseCase_Factory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider);
      this.sortAccountsMiddlewareProvider = gc.d_2.b(LoginUseCaseMiddlewareFactory.create(this.accountSortUseCaseProvider));
      // This middleware and the child-selection middleware on the next line report through the
      // same badgesReporterProvider.
      this.selectAccountMiddlewareProvider = gc.d_2.b(ReporterMiddlewareFactory.create(passportProcessGlobalComponentImpl.badgesReporterProvider));
      this.selectChildMiddlewareProvider = gc.d_2.b(ErrorReporterMiddlewareFactory.create(passportProcessGlobalComponentImpl.badgesReporterProvider));
      // slothFeatureProvider and setPropertiesProvider are also passed to the sloth start
      // middleware and the relogin actor.
      this.showMansionMiddlewareProvider = gc.d_2.b(FeatureMiddlewareFactory.create(passportProcessGlobalComponentImpl.slothFeatureProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));
      // The sloth session factory must be assigned before the start-sloth middleware, which takes
      // it.
      this.slothSessionFactoryProvider = gc.d_2.b(BouncerSlothStateFactory.create(passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider, passportProcessGlobalComponentImpl.slothBouncerPerformConfigurationProvider));
      // Has no dependencies, but it must precede the event handler on the next line.
      this.additionalInfoSaverProvider = gc.d_2.b(BouncerModelFactory.instance());
      // A single event handler provider is handed to the start-sloth middleware, the
      // fallback-result middleware and the store. All three therefore read from the same provider.
      this.bouncerEventsProvider = gc.d_2.b(ActionFactory.create(additionalInfoSaverProvider));
      this.startSlothMiddlewareProvider = gc.d_2.b(SlothMiddlewareFactory.create(passportProcessGlobalComponentImpl.slothFeatureProvider, slothSessionFactoryProvider, bouncerEventsProvider));
      this.processFallbackResultMiddlewareProvider = gc.d_2.b(BouncerStateMiddlewareFactory.create(bouncerEventsProvider));
      this.challengeStartMiddlewareProvider = gc.d_2.b(ChallengeMiddlewareFactory.create(passportProcessGlobalComponentImpl.challengeHelperProvider));
      this.challengeFinishMiddlewareProvider = gc.d_2.b(ResetMiddlewareFactory.getInstance());
      this.setCurrentAccountMiddlewareProvider = gc.d_2.b(ProcessMiddlewareFactory.create(passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider));
      this.deleteBlockedMiddlewareProvider = gc.d_2.b(AccountsMiddlewareFactory.create(passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));
      this.checkConnectionMiddlewareProvider = gc.d_2.b(ConfirmMiddlewareFactory.getInstance());
      // Collects the twelve middleware providers assigned since the actor chain. Every one of them
      // must be assigned before this line.
      this.bouncerMiddlewaresProvider = gc.d_2.b(SessionMiddlewareFactory.create(loadAccountsMiddlewareProvider, sortAccountsMiddlewareProvider, selectAccountMiddlewareProvider, selectChildMiddlewareProvider, showMansionMiddlewareProvider, startSlothMiddlewareProvider, processFallbackResultMiddlewareProvider, challengeStartMiddlewareProvider, challengeFinishMiddlewareProvider, setCurrentAccountMiddlewareProvider, deleteBlockedMiddlewareProvider, checkConnectionMiddlewareProvider));
      this.bouncerWishMapperProvider = gc.d_2.b(ReporterFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));
      // The store is built last because it takes the reducer, both chains, the wish mapper and the
      // event handler, all assigned above.
      this.bouncerModelProvider = gc.d_2.b(StoreFactory.create(bouncerReducerProvider, bouncerActorsProvider, bouncerMiddlewaresProvider, bouncerWishMapperProvider, bouncerEventsProvider));
    }

    /**
     * Each call returns bouncerModelProvider.get(). Whether callers share one store depends on
     * that provider.
     */
    @Override
    public BouncerStore getModel() {
      return bouncerModelProvider.get();
    }
  }

  /**
   * Provider fields for the bouncer activity's account slabs, error and loading views, sloth slab
   * and renderer.
   */
  private static final class BouncerActivityComponentImpl implements BouncerActivityComponent {
    private id.a_2<ImageViewBinder> customLogoSlabProvider;

    private id.a_2<ChildSlab> childSlabProvider;

    private id.a_2<BadgedChildSlab> badgedChildSlabProvider;

    private id.a_2<PhonishSlab> phonishSlabProvider;

    private id.a_2<BadgedPhonishSlab> badgedPhonishSlabProvider;

    private id.a_2<BouncerErrorView> errorSlabMessageUiProvider;

    private id.a_2<ErrorSlabView> errorSlabDetailsUiProvider;

    private id.a_2<ErrorSlabLayout> errorSlabUiProvider;

    private id.a_2<ErrorSlab> errorSlabProvider;

    private id.a_2<BouncerLoadingView> loadingUiProvider;

    private id.a_2<AccountSlab> accountSlabProvider;

    private id.a_2<BadgedAccountSlab> badgedAccountSlabProvider;

    private id.a_2<FallbackSlab> fallbackSlabProvider;

    private id.a_2<AddNewSlab> addNewSlabProvider;

    private id.a_2<BadgedAddNewSlab> badgedAddNewSlabProvider;

    private id.a_2<Activity> getActivityProvider;

    private id.a_2<BouncerWishSource> bouncerWishSourceProvider;

    private id.a_2<BouncerStateRenderer> bouncerActivityRendererProvider;

    private id.a_2<BouncerActivity> getBouncerActivityProvider;

    private id.a_2<BackgroundSlab> loadingWithBackgroundUiProvider;

    private id.a_2<LoadingComponent> loadingWithBackgroundSlabProvider;

    private id.a_2<ConfiguredLoadingSlab> loadingSlabProvider;

    private id.a_2<DeleteAccountDialog> accountDeleteDialogProvider;

    private id.a_2<RoundaboutAccountProcessing> roundaboutAccountProcessingProvider;

    private id.a_2<BouncerSlothDependencies> bouncerSlothWishConsumerProvider;

    private id.a_2<BouncerSlothComponent> bouncerSlothSlabProvider;

    private id.a_2<BouncerFrameSlab> bouncerActivityUiProvider;

    private id.a_2<ComponentActivity> getComponentActivityProvider;

    private id.a_2<OrientationLocker> activityOrientationControllerProvider;
  }
}
