/*
 * Wires three nested graph implementations whose objects come from providers held by a parent
 * PassportProcessGlobalComponentImpl. The sloth screen and bouncer model implementations take the
 * parent and their launch input in the constructor. They store the parent first and then call
 * initialize, which assigns every provider field in dependency order so that no field is still
 * null when it is handed to a later factory. Providers wrapped in DoubleCheck create one object
 * per component instance on the first get() and reuse it, while unwrapped ones go back to their
 * factory on every get(). The public getters only call get() on the last provider of each graph.
 */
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
   * Builds the sloth screen graph for one SlothLaunchArgs. Both the Activity and the SlothParams
   * are derived from those launch args, and getUi hands out a SlothSlab assembled from a slab
   * provider that combines a dependencies factory with a wish consumer.
   */
  private static final class StandaloneSlothComponentImpl implements SlothScreen {
    /**
     * Parent component whose shared providers (debug info util, coroutine scopes) are read inside
     * initialize, so it must be assigned before initialize runs.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final StandaloneSlothComponentImpl standaloneSlothComponentImpl = this;

    /**
     * End of the UI chain returned by getUi. It is memoized, so repeated getUi calls on one
     * component instance return the same SlothSlab.
     */
    private javax.inject.Provider<SlothSlab> standaloneSlothUiProvider;

    /**
     * Activity provider built from the launch args. It is assigned first in initialize because
     * four later factories take it: the orientation controller, the network status, the
     * dependencies factory and the wish consumer.
     */
    private javax.inject.Provider<Activity> getActivityProvider;

    private javax.inject.Provider<SlothSlabProvider> standaloneSlothSlabProvider;

    private javax.inject.Provider<ActivityWishConsumer> standaloneWishConsumerProvider;

    /**
     * Memoized SlothParams built from the launch args, returned by getParams. It is independent of
     * the UI chain and is therefore assigned last.
     */
    private javax.inject.Provider<SlothParams> getParametersProvider;

    /**
     * Not wrapped in DoubleCheck, so no instance is cached at this level, and each get() calls the
     * factory again.
     */
    private javax.inject.Provider<CommonErrorStrings> slothStringRepositoryImplProvider;

    /**
     * OrientationLocker built from getActivityProvider and memoized. It is the sole input of
     * slothOrientationLockerImplProvider, so it must be assigned before that field.
     */
    private javax.inject.Provider<OrientationLocker> activityOrientationControllerProvider;

    private javax.inject.Provider<OrientationDependencies> slothOrientationLockerImplProvider;

    /**
     * Built from the parent's debug info util provider, and left without memoization like the
     * string and network status providers.
     */
    private javax.inject.Provider<DebugInfoDependencies> slothDebugInformationDelegateImplProvider;

    private javax.inject.Provider<SlothNetworkStatus> slothNetworkStatusProvider;

    /**
     * Combines six providers: the activity, the strings, the coroutine scopes, the orientation,
     * the debug info and the network status. It is unmemoized, but its only reader here is the
     * memoized standaloneSlothSlabProvider, which takes it only when that slab is first built.
     */
    private javax.inject.Provider<SlothDependenciesFactory> slothUiDependenciesFactoryProvider;

    /**
     * Order matters here: initialize reads passportProcessGlobalComponentImpl fields, so swapping
     * the two statements would make those reads hit a null parent.
     */
    private StandaloneSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        SlothLaunchArgs launchArgsParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(launchArgsParam);

    }

    /**
     * Java passes the current value of a field to each create call. A provider used before its own
     * assignment would therefore be captured as null and fail only later, on get(). Tracing the
     * chain: activity, then orientation controller, then orientation dependencies; strings, debug
     * info and network status follow, then the dependencies factory, then the wish consumer, then
     * the slab provider, and finally the UI provider. Each step comes after everything it takes.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SlothLaunchArgs launchArgsParam) {
      this.getActivityProvider = dagger.internal.DoubleCheck.provider(SlothActivityFactory.create(launchArgsParam));
      this.slothStringRepositoryImplProvider = SlothViewFactory.create(UiModule.create());
      this.activityOrientationControllerProvider = dagger.internal.DoubleCheck.provider(ActivityOrientationControllerFactory.create(getActivityProvider));
      this.slothOrientationLockerImplProvider = dagger.internal.DoubleCheck.provider(SlothHostFactory.create(activityOrientationControllerProvider));
      this.slothDebugInformationDelegateImplProvider = SlothStateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = ViewModelFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider);
      this.standaloneWishConsumerProvider = dagger.internal.DoubleCheck.provider(SlothCoreFactory.create(getActivityProvider));
      this.standaloneSlothSlabProvider = dagger.internal.DoubleCheck.provider(SlothControllerFactory.create(slothUiDependenciesFactoryProvider, standaloneWishConsumerProvider));
      this.standaloneSlothUiProvider = dagger.internal.DoubleCheck.provider(SlothRouterFactory.create(standaloneSlothSlabProvider));
      this.getParametersProvider = dagger.internal.DoubleCheck.provider(SlothDataFactory.create(launchArgsParam));
    }

    /**
     * Delegates to the memoized parameters provider, so every call on one component yields the
     * same SlothParams derived from the constructor's launch args.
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
   * Builds one BouncerStore per component instance. The store joins a reducer, a chain of eight
   * actors, a chain of twelve middlewares, a wish mapper and an event handler, all resolved
   * through providers assigned in initialize.
   */
  private static final class BouncerModelComponentImpl implements BouncerModelComponent {
    /**
     * Parent component supplying use cases, reporters, feature flags and sloth configuration
     * providers. It is read throughout initialize, so it must be set first.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

    private final BouncerModelComponentImpl bouncerModelComponentImpl = this;

    private javax.inject.Provider<BouncerReducer> bouncerReducerProvider;

    private javax.inject.Provider<AuthAction> deleteAccountActorProvider;

    private javax.inject.Provider<GetClientToken> getClientTokenActorProvider;

    private javax.inject.Provider<ValidationAction> verifyResultActorProvider;

    private javax.inject.Provider<FinishRegistration> finishRegistrationActorProvider;

    private javax.inject.Provider<ErrorMiddleware> processEventActorProvider;

    private javax.inject.Provider<Route> routeActorProvider;

    private javax.inject.Provider<Restart> restartActorProvider;

    private javax.inject.Provider<ReloginActor> reloginActorProvider;

    /**
     * Groups the eight actor providers declared above into one BouncerMiddlewareChain, in the
     * order they are passed to BundleMiddlewareFactory.create.
     */
    private javax.inject.Provider<BouncerMiddlewareChain> bouncerActorsProvider;

    /**
     * Not memoized, so each get() builds a new GetChildrenAccountsUseCase from the parent's
     * dispatchers, database helper and children-info feature provider.
     */
    private javax.inject.Provider<GetChildrenAccountsUseCase> getChildrenInfoUseCaseProvider;

    private javax.inject.Provider<BadgeMiddleware> loadAccountsMiddlewareProvider;

    /**
     * Also unmemoized, built from the parent's dispatchers and flag repository. It is read by
     * sortAccountsMiddlewareProvider, which is memoized.
     */
    private javax.inject.Provider<AccountSortUseCase> accountSortUseCaseProvider;

    private javax.inject.Provider<ConfirmAction> sortAccountsMiddlewareProvider;

    private javax.inject.Provider<ProcessMiddleware> selectAccountMiddlewareProvider;

    private javax.inject.Provider<SelectChildMiddleware> selectChildMiddlewareProvider;

    private javax.inject.Provider<ShowMansionMiddleware> showMansionMiddlewareProvider;

    private javax.inject.Provider<SlothPerformerFactory> slothSessionFactoryProvider;

    private javax.inject.Provider<StringHolder> additionalInfoSaverProvider;

    /**
     * Memoized, so the start-sloth middleware, the fallback-result middleware and the store itself
     * all receive the same BouncerEventHandler within one component instance.
     */
    private javax.inject.Provider<BouncerEventHandler> bouncerEventsProvider;

    private javax.inject.Provider<StartSlothMiddleware> startSlothMiddlewareProvider;

    private javax.inject.Provider<ProcessFallbackResultMiddleware> processFallbackResultMiddlewareProvider;

    private javax.inject.Provider<ChallengeMiddleware> challengeStartMiddlewareProvider;

    private javax.inject.Provider<ChallengeFinishMiddleware> challengeFinishMiddlewareProvider;

    private javax.inject.Provider<SetCurrentAccountMiddleware> setCurrentAccountMiddlewareProvider;

    private javax.inject.Provider<DeleteBlockedMiddleware> deleteBlockedMiddlewareProvider;

    private javax.inject.Provider<CheckConnectionMiddleware> checkConnectionMiddlewareProvider;

    /**
     * Groups the twelve middleware providers, from loadAccountsMiddlewareProvider through
     * checkConnectionMiddlewareProvider, into one BouncerChildMiddlewareChain. It is separate from
     * the actor chain in bouncerActorsProvider.
     */
    private javax.inject.Provider<BouncerChildMiddlewareChain> bouncerMiddlewaresProvider;

    private javax.inject.Provider<BouncerWishMapper> bouncerWishMapperProvider;

    /**
     * Final store provider, and memoized. A new BouncerModelComponentImpl therefore gets a new
     * BouncerStore, while repeated getModel calls on one instance share a single store.
     */
    private javax.inject.Provider<BouncerStore> bouncerModelProvider;

    /**
     * The parent is assigned before initialize for the same reason as in the sloth screen graph:
     * initialize dereferences it on its first statement that reads a parent provider.
     */
    private BouncerModelComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam,
        BouncerViewModel.ViewModelHolder viewModelHolderParam) {
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
      initialize(viewModelHolderParam);

    }

    /**
     * Providers are assigned in dependency order. The eight actors come first so the actor chain
     * can take them, then the middlewares and their helpers so the middleware chain can take them,
     * and the wish mapper before the store, which needs both chains, the reducer, the mapper and
     * the events.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BouncerViewModel.ViewModelHolder viewModelHolderParam) {
      this.bouncerReducerProvider = dagger.internal.DoubleCheck.provider(StateFactory.instance());
      // The parent's deleteAccountUseCaseProvider is read here and again for
      // deleteBlockedMiddlewareProvider, so two different components both draw on it.
      this.deleteAccountActorProvider = dagger.internal.DoubleCheck.provider(AccountMiddlewareFactory.create(passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));
      this.getClientTokenActorProvider = dagger.internal.DoubleCheck.provider(GetClientTokenMiddlewareFactory.create(passportProcessGlobalComponentImpl.getClientTokenUseCaseProvider));
      // Takes three parent providers: the flag repository, the base URL dispatcher and the current
      // account manager.
      this.verifyResultActorProvider = dagger.internal.DoubleCheck.provider(NetworkMiddlewareFactory.create(passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.provideBaseUrlDispatcherProvider, passportProcessGlobalComponentImpl.currentAccountManagerProvider));
      this.finishRegistrationActorProvider = dagger.internal.DoubleCheck.provider(UpgradeMiddlewareFactory.create(passportProcessGlobalComponentImpl.getUpgradeUrlUseCaseProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider, passportProcessGlobalComponentImpl.accountUpgradeReporterProvider));
      this.processEventActorProvider = dagger.internal.DoubleCheck.provider(ErrorMiddlewareFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));
      this.routeActorProvider = dagger.internal.DoubleCheck.provider(RouteActorFactory.create(passportProcessGlobalComponentImpl.currentAccountManagerProvider));
      this.restartActorProvider = dagger.internal.DoubleCheck.provider(LoginMiddlewareFactory.getInstance());
      this.reloginActorProvider = dagger.internal.DoubleCheck.provider(AccountPropertiesMiddlewareFactory.create(passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider));
      // All eight actor fields were assigned above, so none reaches BundleMiddlewareFactory.create
      // as null.
      this.bouncerActorsProvider = dagger.internal.DoubleCheck.provider(BundleMiddlewareFactory.create(deleteAccountActorProvider, getClientTokenActorProvider, verifyResultActorProvider, finishRegistrationActorProvider, processEventActorProvider, routeActorProvider, restartActorProvider, reloginActorProvider));
      // Assigned before loadAccountsMiddlewareProvider because that factory takes this field as
      // its second argument.
      this.getChildrenInfoUseCaseProvider = GetChildrenInfoUseCase_Factory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, passportProcessGlobalComponentImpl.provideDatabaseHelperProvider, passportProcessGlobalComponentImpl.childrenInfoFeatureProvider);
      this.loadAccountsMiddlewareProvider = dagger.internal.DoubleCheck.provider(BadgeMiddlewareFactory.create(passportProcessGlobalComponentImpl.loadAccountsUseCaseProvider, this.getChildrenInfoUseCaseProvider, passportProcessGlobalComponentImpl.getAllowedBadgesUseCaseProvider, passportProcessGlobalComponentImpl.getBadgesForAccountUseCaseProvider));
      // Same ordering rule: sortAccountsMiddlewareProvider on the next line takes this field, so
      // it has to be set first.
      this.accountSortUseCaseProvider = AccountSortUseCase_Factory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider);
      this.sortAccountsMiddlewareProvider = dagger.internal.DoubleCheck.provider(LoginUseCaseMiddlewareFactory.create(this.accountSortUseCaseProvider));
      // The parent's badgesReporterProvider feeds both this middleware and
      // selectChildMiddlewareProvider on the next line.
      this.selectAccountMiddlewareProvider = dagger.internal.DoubleCheck.provider(ReporterMiddlewareFactory.create(passportProcessGlobalComponentImpl.badgesReporterProvider));
      this.selectChildMiddlewareProvider = dagger.internal.DoubleCheck.provider(ErrorReporterMiddlewareFactory.create(passportProcessGlobalComponentImpl.badgesReporterProvider));
      this.showMansionMiddlewareProvider = dagger.internal.DoubleCheck.provider(FeatureMiddlewareFactory.create(passportProcessGlobalComponentImpl.slothFeatureProvider, passportProcessGlobalComponentImpl.setPropertiesProvider, passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));
      // Built only from parent sloth providers (the dependencies factory and the bouncer perform
      // configuration) and memoized. It is then passed to startSlothMiddlewareProvider.
      this.slothSessionFactoryProvider = dagger.internal.DoubleCheck.provider(BouncerSlothStateFactory.create(passportProcessGlobalComponentImpl.slothDependenciesFactoryProvider, passportProcessGlobalComponentImpl.slothBouncerPerformConfigurationProvider));
      this.additionalInfoSaverProvider = dagger.internal.DoubleCheck.provider(BouncerModelFactory.instance());
      // Takes additionalInfoSaverProvider, so it must follow that assignment. It must also come
      // before the two middlewares and the store that take it.
      this.bouncerEventsProvider = dagger.internal.DoubleCheck.provider(ActionFactory.create(additionalInfoSaverProvider));
      this.startSlothMiddlewareProvider = dagger.internal.DoubleCheck.provider(SlothMiddlewareFactory.create(passportProcessGlobalComponentImpl.slothFeatureProvider, slothSessionFactoryProvider, bouncerEventsProvider));
      this.processFallbackResultMiddlewareProvider = dagger.internal.DoubleCheck.provider(BouncerStateMiddlewareFactory.create(bouncerEventsProvider));
      this.challengeStartMiddlewareProvider = dagger.internal.DoubleCheck.provider(ChallengeMiddlewareFactory.create(passportProcessGlobalComponentImpl.challengeHelperProvider));
      this.challengeFinishMiddlewareProvider = dagger.internal.DoubleCheck.provider(ResetMiddlewareFactory.getInstance());
      this.setCurrentAccountMiddlewareProvider = dagger.internal.DoubleCheck.provider(ProcessMiddlewareFactory.create(passportProcessGlobalComponentImpl.setCurrentAccountUseCaseProvider));
      this.deleteBlockedMiddlewareProvider = dagger.internal.DoubleCheck.provider(AccountsMiddlewareFactory.create(passportProcessGlobalComponentImpl.provideAccountsRetrieverProvider, passportProcessGlobalComponentImpl.deleteAccountUseCaseProvider));
      this.checkConnectionMiddlewareProvider = dagger.internal.DoubleCheck.provider(ConfirmMiddlewareFactory.getInstance());
      // The twelve middleware providers are passed in this order. Every one was assigned earlier
      // in this method.
      this.bouncerMiddlewaresProvider = dagger.internal.DoubleCheck.provider(SessionMiddlewareFactory.create(loadAccountsMiddlewareProvider, sortAccountsMiddlewareProvider, selectAccountMiddlewareProvider, selectChildMiddlewareProvider, showMansionMiddlewareProvider, startSlothMiddlewareProvider, processFallbackResultMiddlewareProvider, challengeStartMiddlewareProvider, challengeFinishMiddlewareProvider, setCurrentAccountMiddlewareProvider, deleteBlockedMiddlewareProvider, checkConnectionMiddlewareProvider));
      this.bouncerWishMapperProvider = dagger.internal.DoubleCheck.provider(ReporterFactory.create(passportProcessGlobalComponentImpl.bindPhoneNumberReporterProvider));
      // Assigned last because it takes the reducer, both chains, the wish mapper and the event
      // handler. If it were moved earlier, null fields would be captured.
      this.bouncerModelProvider = dagger.internal.DoubleCheck.provider(StoreFactory.create(bouncerReducerProvider, bouncerActorsProvider, bouncerMiddlewaresProvider, bouncerWishMapperProvider, bouncerEventsProvider));
    }

    /**
     * Returns the memoized store, so every call on one component yields the same BouncerStore.
     */
    @Override
    public BouncerStore getModel() {
      return bouncerModelProvider.get();
    }
  }

  /**
   * Keeps one provider field per object in the bouncer activity graph: slabs for account, child,
   * phonish and add-new entries, each in a plain and a badged variant, plus the error, loading,
   * fallback, sloth and activity-level objects.
   */
  private static final class BouncerActivityComponentImpl implements BouncerActivityComponent {
    private javax.inject.Provider<ImageViewBinder> customLogoSlabProvider;

    private javax.inject.Provider<ChildSlab> childSlabProvider;

    private javax.inject.Provider<BadgedChildSlab> badgedChildSlabProvider;

    private javax.inject.Provider<PhonishSlab> phonishSlabProvider;

    private javax.inject.Provider<BadgedPhonishSlab> badgedPhonishSlabProvider;

    /**
     * The message view, the details view and the layout precede errorSlabProvider in declaration
     * order, alongside the ErrorSlab they sit next to.
     */
    private javax.inject.Provider<BouncerErrorView> errorSlabMessageUiProvider;

    private javax.inject.Provider<ErrorSlabView> errorSlabDetailsUiProvider;

    private javax.inject.Provider<ErrorSlabLayout> errorSlabUiProvider;

    private javax.inject.Provider<ErrorSlab> errorSlabProvider;

    private javax.inject.Provider<BouncerLoadingView> loadingUiProvider;

    private javax.inject.Provider<AccountSlab> accountSlabProvider;

    private javax.inject.Provider<BadgedAccountSlab> badgedAccountSlabProvider;

    private javax.inject.Provider<FallbackSlab> fallbackSlabProvider;

    private javax.inject.Provider<AddNewSlab> addNewSlabProvider;

    private javax.inject.Provider<BadgedAddNewSlab> badgedAddNewSlabProvider;

    /**
     * Activity provider belonging to this class. It is a separate field from the one in
     * StandaloneSlothComponentImpl, since each nested class keeps its own providers.
     */
    private javax.inject.Provider<Activity> getActivityProvider;

    private javax.inject.Provider<BouncerWishSource> bouncerWishSourceProvider;

    private javax.inject.Provider<BouncerStateRenderer> bouncerActivityRendererProvider;

    /**
     * Typed as BouncerActivity, while getActivityProvider and getComponentActivityProvider expose
     * the host as Activity and as ComponentActivity through their own fields.
     */
    private javax.inject.Provider<BouncerActivity> getBouncerActivityProvider;

    private javax.inject.Provider<BackgroundSlab> loadingWithBackgroundUiProvider;

    private javax.inject.Provider<LoadingComponent> loadingWithBackgroundSlabProvider;

    private javax.inject.Provider<ConfiguredLoadingSlab> loadingSlabProvider;

    private javax.inject.Provider<DeleteAccountDialog> accountDeleteDialogProvider;

    private javax.inject.Provider<RoundaboutAccountProcessing> roundaboutAccountProcessingProvider;

    /**
     * Sloth pieces for the bouncer screen: the dependencies consumed by the wish consumer, and the
     * BouncerSlothComponent held in bouncerSlothSlabProvider.
     */
    private javax.inject.Provider<BouncerSlothDependencies> bouncerSlothWishConsumerProvider;

    private javax.inject.Provider<BouncerSlothComponent> bouncerSlothSlabProvider;

    private javax.inject.Provider<BouncerFrameSlab> bouncerActivityUiProvider;

    private javax.inject.Provider<ComponentActivity> getComponentActivityProvider;

    /**
     * Same OrientationLocker type as the sloth screen graph's field of the same name, which there
     * is built from that graph's activity provider.
     */
    private javax.inject.Provider<OrientationLocker> activityOrientationControllerProvider;
  }
}
