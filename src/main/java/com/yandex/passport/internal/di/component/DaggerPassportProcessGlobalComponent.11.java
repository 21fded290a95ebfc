/*
 * Builds the per-activity object graph for the bouncer screen as a Dagger component
 * implementation, and declares the provider fields of the Domik component.
 * BouncerActivityComponentImpl takes a BouncerActivityModule plus the process-wide component, then
 * wires every screen part in one initialize pass, where each factory receives other Provider
 * objects rather than built values. Objects are created lazily, only when a provider's get is
 * called. Most providers are wrapped in DoubleCheck, so each component instance builds those
 * objects at most once and shares them among every consumer. The three BouncerComponents getters
 * are the public entry points into this graph.
 */
package com.yandex.passport.internal.di.component;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import com.yandex.passport.internal.account.MasterAccounts;
import com.yandex.passport.internal.flags.experiments.FrozenExperiments;
import com.yandex.passport.internal.properties.LoginProperties;
import com.yandex.passport.internal.ui.ActivityOrientationControllerFactory;
import com.yandex.passport.internal.ui.OrientationLocker;
import com.yandex.passport.internal.ui.UiModule_GetCommonErrorStringsFactory;
import com.yandex.passport.internal.ui.bouncer.ActivityFactory;
import com.yandex.passport.internal.ui.bouncer.BouncerActivity;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityFactory;
import com.yandex.passport.internal.ui.bouncer.BouncerActivityModule;
import com.yandex.passport.internal.ui.bouncer.BouncerComponents;
import com.yandex.passport.internal.ui.bouncer.BouncerFrameSlab;
import com.yandex.passport.internal.ui.bouncer.BouncerRootFactory;
import com.yandex.passport.internal.ui.bouncer.BouncerRouterFactory;
import com.yandex.passport.internal.ui.bouncer.BouncerStateRenderer;
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource;
import com.yandex.passport.internal.ui.bouncer.ComponentActivityFactory;
import com.yandex.passport.internal.ui.bouncer.ComponentRouterFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorActivityFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorFeatureFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorInteractorFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorPresenterFactory;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlab;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabDetailsUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabLayout;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUi;
import com.yandex.passport.internal.ui.bouncer.error.ErrorSlabMessageUiFactory;
import com.yandex.passport.internal.ui.bouncer.error.WrongAccountSlab;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackFactory;
import com.yandex.passport.internal.ui.bouncer.fallback.FallbackSlab;
import com.yandex.passport.internal.ui.bouncer.loading.BackgroundSlab;
import com.yandex.passport.internal.ui.bouncer.loading.BouncerLoadingView;
import com.yandex.passport.internal.ui.bouncer.loading.ConfiguredLoadingSlab;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingComponent;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingFeatureFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingInteractorFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingPresenterFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingStateFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewFactory;
import com.yandex.passport.internal.ui.bouncer.loading.LoadingViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionSlab;
import com.yandex.passport.internal.ui.bouncer.loading.WaitConnectionUi;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.bouncer.model.ViewModelFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.BouncerRoundaboutFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.ImageViewBinder;
import com.yandex.passport.internal.ui.bouncer.roundabout.LanguageRoundaboutFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutAccountProcessing;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBottomSheetView;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBouncerFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutBouncerSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutFlagsFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutInnerSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutItemsFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutMachineFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutPresenterFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutRouterFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutScopeFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabAdapter;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSlabView;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutStateFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutView;
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutViewFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.TitleViewHolder;
import com.yandex.passport.internal.ui.bouncer.roundabout.YaIdLogoBinder;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AccountSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.AddNewSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAccountSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedAddNewSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedChildSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.BadgedPhonishSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.ChildSlabFactory;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlab;
import com.yandex.passport.internal.ui.bouncer.roundabout.items.PhonishSlabFactory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothComponent;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothComponentFactory;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothDependencies;
import com.yandex.passport.internal.ui.bouncer.sloth.BouncerSlothDependenciesFactory;
import com.yandex.passport.internal.ui.common.web.UrlChecker;
import com.yandex.passport.internal.ui.common.web.UrlCheckerFactory;
import com.yandex.passport.internal.ui.common.web.WebActivityFactory;
import com.yandex.passport.internal.ui.common.web.WebFragmentFactory;
import com.yandex.passport.internal.ui.common.web.WebViewController2;
import com.yandex.passport.internal.ui.common.web.WebViewPresenterFactory;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;
import com.yandex.passport.internal.ui.common.web.WebViewUi;
import com.yandex.passport.internal.ui.domik.CommonViewModel;
import com.yandex.passport.internal.ui.domik.DomikDesign;
import com.yandex.passport.internal.ui.domik.DomikRouter;
import com.yandex.passport.internal.ui.domik.DomikRouter2;
import com.yandex.passport.internal.ui.domik.DomikRouter3;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter;
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter;
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.internal.ui.sloth.DebugInfoDependencies;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactoryFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerFactory;
import com.yandex.passport.internal.ui.sloth.SlothOrientationLockerImpl;
import com.yandex.passport.internal.ui.sloth.SlothStateFactory;
import com.yandex.passport.internal.ui.sloth.SlothViewFactory;

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Outer holder for the nested component implementations; the shown nested classes are private and
 * static, so they are reached only through this class.
 */
public final class DaggerPassportProcessGlobalComponent {

  /**
   * Bouncer activity graph, one instance per BouncerActivityModule. It reads process-wide
   * providers through passportProcessGlobalComponentImpl and exposes the UI, wish source and
   * renderer through the BouncerComponents interface.
   */
  private static final class BouncerActivityComponentImpl implements BouncerComponents {
    /**
     * Parent component whose provider fields (coroutine scopes, reporters, flag repository and
     * others) are passed into factories in initialize. It must be set before initialize runs.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;
    private final BouncerActivityComponentImpl bouncerActivityComponentImpl = this;
    /**
     * Each provider field is assigned exactly once, inside initialize, and never changes
     * afterwards. Fields wrapped in DoubleCheck hand back the same object on every get for the
     * life of this component. Unwrapped fields call their factory each time.
     */
    private Provider<BouncerActivity> getBouncerActivityProvider;
    private Provider<ComponentActivity> getComponentActivityProvider;
    private Provider<BouncerWishSource> bouncerWishSourceProvider;
    private Provider<Activity> getActivityProvider;
    private Provider<OrientationLocker> activityOrientationControllerProvider;
    private Provider<CommonErrorStrings> slothStringRepositoryImplProvider;
    private Provider<SlothOrientationLockerImpl> slothOrientationLockerImplProvider;
    private Provider<DebugInfoDependencies> slothDebugInformationDelegateImplProvider;
    private Provider<SlothNetworkStatus> slothNetworkStatusProvider;
    private Provider<SlothDependenciesFactory> slothUiDependenciesFactoryProvider;
    /**
     * Memoized provider handed to four account item slab factories (phonish, badged phonish,
     * account, badged account), so all of them share one object from this provider.
     */
    private Provider<RoundaboutBouncerSlab> accountDeleteDialogProvider;
    private Provider<BouncerSlothDependencies> bouncerSlothWishConsumerProvider;
    private Provider<BouncerSlothComponent> bouncerSlothSlabProvider;
    private Provider<BouncerFrameSlab> bouncerActivityUiProvider;
    private Provider<AddNewSlab> addNewSlabProvider;
    private Provider<BadgedAddNewSlab> badgedAddNewSlabProvider;
    private Provider<PhonishSlab> phonishSlabProvider;
    private Provider<BadgedPhonishSlab> badgedPhonishSlabProvider;
    private Provider<AccountSlab> accountSlabProvider;
    private Provider<BadgedAccountSlab> badgedAccountSlabProvider;
    private Provider<ChildSlab> childSlabProvider;
    private Provider<BadgedChildSlab> badgedChildSlabProvider;
    /**
     * Shared by roundaboutInnerUiProvider and roundaboutAccountProcessingProvider. Because it is
     * memoized, both consumers work on the same adapter instance.
     */
    private Provider<RoundaboutSlabAdapter> roundaboutAdapterProvider;
    private Provider<RoundaboutView> roundaboutInnerUiProvider;
    private Provider<TitleViewHolder> whiteLabelLogoSlabProvider;
    private Provider<YaIdLogoBinder> yandexLogoSlabProvider;
    private Provider<ImageViewBinder> customLogoSlabProvider;
    private Provider<RoundaboutInnerSlab> roundaboutInnerSlabProvider;
    private Provider<RoundaboutSlabView> roundaboutFullscreenUiProvider;
    private Provider<RoundaboutBottomSheetView> roundaboutBottomsheetUiProvider;
    private Provider<RoundaboutAccountProcessing> roundaboutAccountProcessingProvider;
    private Provider<RoundaboutSlab> roundaboutSlabProvider;
    private Provider<ConfiguredLoadingSlab> loadingSlabProvider;
    private Provider<BouncerLoadingView> loadingUiProvider;
    private Provider<LoadingComponent> loadingWithBackgroundSlabProvider;
    private Provider<BackgroundSlab> loadingWithBackgroundUiProvider;
    private Provider<ErrorSlabDetailsUi> errorSlabDetailsUiProvider;
    private Provider<ErrorSlabMessageUi> errorSlabMessageUiProvider;
    private Provider<ErrorSlabLayout> errorSlabUiProvider;
    private Provider<ErrorSlab> errorSlabProvider;
    private Provider<FallbackSlab> fallbackSlabProvider;
    private Provider<WebViewUi> webViewUiProvider;
    private Provider<WebViewController2> webViewControllerProvider;
    private Provider<WebViewSlab> webViewSlabProvider;
    private Provider<WrongAccountSlab> wrongAccountSlabProvider;
    private Provider<WaitConnectionUi> waitConnectionUiProvider;
    private Provider<WaitConnectionSlab> waitConnectionSlabProvider;
    private Provider<BouncerStateRenderer> bouncerActivityRendererProvider;
    /**
     * Declared last but assigned before webViewSlabProvider in initialize, because that slab's
     * factory takes it as an argument.
     */
    private Provider<UrlChecker> webUrlCheckerProvider;

    /**
     * The constructor runs the whole wiring eagerly, but it builds no graph objects itself; those
     * are created later on the first get of each provider.
     */
    private BouncerActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl,
        BouncerActivityModule module) {
      // Must come before initialize, since initialize reads passportProcessGlobalComponentImpl's
      // provider fields and would fail on a null parent.
      this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImpl;
      initialize(module);
    }

    /**
     * Assignment order is a dependency order. A factory captures the Provider reference passed to
     * it at create time, so a field must already be assigned before any later line passes it. For
     * example, bouncerWishSourceProvider is set at the third step and only then handed to the
     * dialog, item and slab factories. Reordering lines can hand a factory null.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final BouncerActivityModule module) {
      // The three activity-level providers come straight from the module. DoubleCheck makes every
      // consumer receive one cached object per provider instead of calling the module again.
      this.getBouncerActivityProvider = DoubleCheck.provider(BouncerActivityFactory.create(module));
      this.getComponentActivityProvider = DoubleCheck.provider(ComponentActivityFactory.create(module));
      // Built from the ComponentActivity provider and memoized. It is passed to many of the
      // providers below and returned by getWishSource, so they all share one wish source.
      this.bouncerWishSourceProvider = DoubleCheck.provider(ComponentRouterFactory.create(getComponentActivityProvider));
      this.getActivityProvider = DoubleCheck.provider(ActivityFactory.create(module));
      // Orientation controller shared by the sloth orientation locker, the error slab, the web
      // view slab and the wait-connection slab. The single memoized instance means all of them act
      // on one controller.
      this.activityOrientationControllerProvider = DoubleCheck.provider(ActivityOrientationControllerFactory.create(getActivityProvider));
      // Not wrapped in DoubleCheck, so nothing is cached at this level; each get goes back to the
      // factory.
      this.slothStringRepositoryImplProvider = SlothViewFactory.create(UiModule_GetCommonErrorStringsFactory.create());
      this.slothOrientationLockerImplProvider = DoubleCheck.provider(SlothOrientationLockerFactory.create(activityOrientationControllerProvider));
      this.slothDebugInformationDelegateImplProvider = SlothStateFactory.create(passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
      this.slothNetworkStatusProvider = ViewModelFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
      // Combines the activity, error strings, coroutine scopes, orientation locker, debug info and
      // network status providers into one dependencies factory. It is left unwrapped, and its only
      // consumer here is bouncerSlothSlabProvider.
      this.slothUiDependenciesFactoryProvider = SlothDependenciesFactoryFactory.create(getActivityProvider, slothStringRepositoryImplProvider, passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, slothOrientationLockerImplProvider, slothDebugInformationDelegateImplProvider, slothNetworkStatusProvider);
      this.accountDeleteDialogProvider = DoubleCheck.provider(RoundaboutBouncerFactory.create(getActivityProvider, bouncerWishSourceProvider));
      this.bouncerSlothWishConsumerProvider = DoubleCheck.provider(BouncerSlothDependenciesFactory.create(getActivityProvider, bouncerWishSourceProvider));
      // Joins the sloth UI dependencies with the wish consumer built from activity and wish
      // source. The result is one of the slabs handed to the renderer.
      this.bouncerSlothSlabProvider = DoubleCheck.provider(BouncerSlothComponentFactory.create(slothUiDependenciesFactoryProvider, bouncerSlothWishConsumerProvider));
      this.bouncerActivityUiProvider = DoubleCheck.provider(BouncerRouterFactory.create(getBouncerActivityProvider));
      // The eight item slab providers from here through the badged child slab are deliberately not
      // memoized. The adapter receives the providers themselves, so every get on one of them goes
      // to its factory.
      this.addNewSlabProvider = AddNewSlabFactory.create(getActivityProvider, bouncerWishSourceProvider);
      this.badgedAddNewSlabProvider = BadgedAddNewSlabFactory.create(getActivityProvider, bouncerWishSourceProvider);
      this.phonishSlabProvider = PhonishSlabFactory.create(getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.badgedPhonishSlabProvider = BadgedPhonishSlabFactory.create(getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.accountSlabProvider = AccountSlabFactory.create(getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.badgedAccountSlabProvider = BadgedAccountSlabFactory.create(getActivityProvider, bouncerWishSourceProvider, accountDeleteDialogProvider);
      this.childSlabProvider = ChildSlabFactory.create(getActivityProvider, bouncerWishSourceProvider);
      this.badgedChildSlabProvider = BadgedChildSlabFactory.create(getActivityProvider, bouncerWishSourceProvider);
      // Receives all eight item slab providers plus the process-wide flag repository. It is
      // memoized, so one adapter serves the inner UI and the account processing.
      this.roundaboutAdapterProvider = DoubleCheck.provider(RoundaboutItemsFactory.create(addNewSlabProvider, badgedAddNewSlabProvider, phonishSlabProvider, badgedPhonishSlabProvider, accountSlabProvider, badgedAccountSlabProvider, childSlabProvider, badgedChildSlabProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider));
      // The same flag repository provider is passed here as to the adapter, so list and view read
      // flags from one source.
      this.roundaboutInnerUiProvider = DoubleCheck.provider(RoundaboutFlagsFactory.create(getActivityProvider, roundaboutAdapterProvider, passportProcessGlobalComponentImpl.flagRepositoryProvider));
      this.whiteLabelLogoSlabProvider = DoubleCheck.provider(RoundaboutRouterFactory.create(getActivityProvider));
      this.yandexLogoSlabProvider = DoubleCheck.provider(LanguageRoundaboutFactory.create(getActivityProvider, passportProcessGlobalComponentImpl.bindUiLanguageProvider));
      this.customLogoSlabProvider = DoubleCheck.provider(RoundaboutPresenterFactory.create(getActivityProvider));
      // Assembles the inner roundabout slab from the inner UI, the wish source and the three logo
      // binders (white-label title, Yandex logo with UI language, custom image).
      this.roundaboutInnerSlabProvider = DoubleCheck.provider(RoundaboutStateFactory.create(roundaboutInnerUiProvider, bouncerWishSourceProvider, whiteLabelLogoSlabProvider, yandexLogoSlabProvider, customLogoSlabProvider));
      this.roundaboutFullscreenUiProvider = DoubleCheck.provider(RoundaboutMachineFactory.create(getActivityProvider));
      this.roundaboutBottomsheetUiProvider = DoubleCheck.provider(RoundaboutViewFactory.create(getActivityProvider));
      // Uses process-wide coroutine dispatchers and the bouncer reporter together with the shared
      // adapter instance.
      this.roundaboutAccountProcessingProvider = DoubleCheck.provider(RoundaboutScopeFactory.create(passportProcessGlobalComponentImpl.provideCoroutineDispatchersProvider, roundaboutAdapterProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));
      // Top-level roundabout slab. It combines the inner slab with the fullscreen and bottom-sheet
      // views, the account processing, the wish source, and both the bouncer and badges reporters.
      this.roundaboutSlabProvider = DoubleCheck.provider(BouncerRoundaboutFactory.create(getBouncerActivityProvider, roundaboutInnerSlabProvider, roundaboutFullscreenUiProvider, roundaboutBottomsheetUiProvider, roundaboutAccountProcessingProvider, bouncerWishSourceProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider, passportProcessGlobalComponentImpl.badgesReporterProvider));
      // Assigned before loadingSlabProvider even though its field is declared after that one,
      // because the loading slab factory takes this provider.
      this.loadingUiProvider = DoubleCheck.provider(LoadingViewFactory.create(getActivityProvider));
      this.loadingSlabProvider = DoubleCheck.provider(LoadingPresenterFactory.create(loadingUiProvider, bouncerWishSourceProvider));
      // Same pattern as the plain loading pair: the memoized UI provider is assigned first, then
      // the slab that consumes it.
      this.loadingWithBackgroundUiProvider = DoubleCheck.provider(LoadingViewModelFactory.create(getActivityProvider));
      this.loadingWithBackgroundSlabProvider = DoubleCheck.provider(LoadingInteractorFactory.create(loadingWithBackgroundUiProvider, bouncerWishSourceProvider));
      // The details and message UI providers are unwrapped; here their only consumer is the error
      // layout on the next lines.
      this.errorSlabDetailsUiProvider = ErrorActivityFactory.create(getActivityProvider);
      this.errorSlabMessageUiProvider = ErrorSlabMessageUiFactory.create(getActivityProvider);
      // Memoized error layout shared by errorSlabProvider and wrongAccountSlabProvider, so both
      // slabs render into the same layout instance.
      this.errorSlabUiProvider = DoubleCheck.provider(ErrorPresenterFactory.create(getActivityProvider, errorSlabDetailsUiProvider, errorSlabMessageUiProvider));
      // Combines the error layout and wish source with process-wide application details,
      // analytical identifiers and clipboard controller, plus the orientation controller.
      this.errorSlabProvider = DoubleCheck.provider(ErrorFeatureFactory.create(errorSlabUiProvider, bouncerWishSourceProvider, passportProcessGlobalComponentImpl.bindApplicationDetailsProvider, passportProcessGlobalComponentImpl.provideAnalyticalIdentifiersProvider, passportProcessGlobalComponentImpl.provideClipboardControllerProvider, activityOrientationControllerProvider));
      // Fallback slab works from the BouncerActivity provider rather than the plain Activity
      // provider, alongside the wish source and bouncer reporter.
      this.fallbackSlabProvider = DoubleCheck.provider(FallbackFactory.create(getBouncerActivityProvider, bouncerWishSourceProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));
      this.webViewUiProvider = DoubleCheck.provider(WebActivityFactory.create(getActivityProvider));
      // The web view controller wraps the memoized web view UI, so controller and slab refer to
      // one UI object.
      this.webViewControllerProvider = DoubleCheck.provider(WebViewPresenterFactory.create(webViewUiProvider));
      // Built from the process-wide EULA support provider. It is not memoized, so each get goes
      // back to its factory.
      this.webUrlCheckerProvider = UrlCheckerFactory.create(passportProcessGlobalComponentImpl.slothEulaSupportProvider);
      // Web view slab needs the UI, activity, controller, event reporter, URL checker and
      // orientation controller; every one of them is assigned above.
      this.webViewSlabProvider = DoubleCheck.provider(WebFragmentFactory.create(webViewUiProvider, getActivityProvider, webViewControllerProvider, passportProcessGlobalComponentImpl.provideEventReporterProvider, webUrlCheckerProvider, activityOrientationControllerProvider));
      this.wrongAccountSlabProvider = DoubleCheck.provider(ErrorInteractorFactory.create(errorSlabUiProvider, bouncerWishSourceProvider));
      // Unwrapped UI provider consumed only by the memoized wait-connection slab below.
      this.waitConnectionUiProvider = LoadingStateFactory.create(getActivityProvider);
      // Reuses slothNetworkStatusProvider, the same provider given to the sloth dependencies
      // factory, together with the orientation controller.
      this.waitConnectionSlabProvider = DoubleCheck.provider(LoadingFeatureFactory.create(waitConnectionUiProvider, bouncerWishSourceProvider, slothNetworkStatusProvider, activityOrientationControllerProvider));
      // Wired last because it takes twelve of the providers above plus the bouncer reporter:
      // activity, sloth slab, frame UI, wish source and the eight screen slabs. Moving it earlier
      // would pass it unassigned fields.
      this.bouncerActivityRendererProvider = DoubleCheck.provider(BouncerRootFactory.create(getActivityProvider, bouncerSlothSlabProvider, bouncerActivityUiProvider, bouncerWishSourceProvider, roundaboutSlabProvider, loadingSlabProvider, loadingWithBackgroundSlabProvider, errorSlabProvider, fallbackSlabProvider, webViewSlabProvider, wrongAccountSlabProvider, waitConnectionSlabProvider, passportProcessGlobalComponentImpl.bouncerReporterProvider));
    }

    /**
     * Returns the memoized frame slab; repeated calls return the same instance for this component.
     */
    @Override
    public BouncerFrameSlab getUi() {
      return bouncerActivityUiProvider.get();
    }

    /**
     * Returns the shared wish source, the same instance injected into the slabs and the renderer.
     */
    @Override
    public BouncerWishSource getWishSource() {
      return bouncerWishSourceProvider.get();
    }

    /**
     * First call builds the renderer and, transitively, only the slabs its factory asks for; later
     * calls return the cached renderer.
     */
    @Override
    public BouncerStateRenderer getRenderer() {
      return bouncerActivityRendererProvider.get();
    }
  }

  /**
   * Domik graph holding a reference to the process-wide component and ten provider fields typed
   * for master accounts, login properties, several routers, the common view model, the design and
   * frozen experiments.
   */
  private static final class DomikComponentImpl implements DomikComponent {
    /**
     * Parent component whose providers this graph can draw from.
     */
    private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;
    private final DomikComponentImpl domikComponentImpl = this;
    /**
     * Each field stores a Provider, so the object behind it is created only when get is called on
     * it.
     */
    private Provider<MasterAccounts> getMasterAccountsProvider;
    private Provider<LoginProperties> getLoginPropertiesProvider;
    private Provider<DomikRouter3> domikRouterProvider;
    private Provider<DomikRouter2> regRouterProvider;
    private Provider<SocialRegRouter> provideSocialRegRouterProvider;
    private Provider<LiteRegRouter> provideLiteRegRouterProvider;
    private Provider<CommonViewModel> getCommonViewModelProvider;
    private Provider<DomikDesign> domikDesignProvider;
    private Provider<FrozenExperiments> getFrozenExperimentsProvider;
    private Provider<DomikRouter> authRouterProvider;
  }
}
