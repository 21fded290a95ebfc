/*
 * Wires object graphs for six nested component classes, each built from a shared
 * PassportProcessGlobalComponentImpl plus one module or argument object. Each constructor stores
 * the parent and then calls initialize, which assigns every Provider field in an order where a
 * provider is set before any factory that receives it. Most providers are wrapped in
 * DoubleCheck.provider, so within one component instance the first get() builds the object and
 * later calls return that same object. Parent providers such as coroutine scopes, debug info,
 * event reporting and EULA support are shared across components. Each public getter calls get() on
 * the top provider of one chain.
 */
package com.yandex.passport.internal.di.component;

import android.app.Activity;
import dagger.internal.DoubleCheck;
import com.yandex.passport.internal.ui.ActivityOrientationController;
import com.yandex.passport.internal.ui.ActivityOrientationControllerFactory;
import com.yandex.passport.internal.ui.ActivityProviderFactory;
import com.yandex.passport.internal.ui.UiModule;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.bouncer.model.ViewModelFactory;
import com.yandex.passport.internal.ui.challenge.ChallengeActivityView;
import com.yandex.passport.internal.ui.challenge.ChallengeHelperFactory;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountActivityComponent;
import com.yandex.passport.internal.ui.challenge.changecurrent.SetCurrentAccountModule;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverComponent;
import com.yandex.passport.internal.ui.challenge.delete.DeleteForeverModule;
import com.yandex.passport.internal.ui.challenge.logout.LogoutActivityComponent;
import com.yandex.passport.internal.ui.challenge.logout.LogoutModule;
import com.yandex.passport.internal.ui.common.web.UrlChecker;
import com.yandex.passport.internal.ui.common.web.WebFragmentFactory;
import com.yandex.passport.internal.ui.common.web.WebViewController2;
import com.yandex.passport.internal.ui.common.web.WebViewControllerFactory;
import com.yandex.passport.internal.ui.common.web.WebViewLayout;
import com.yandex.passport.internal.ui.common.web.WebViewLayoutFactory;
import com.yandex.passport.internal.ui.common.web.WebViewPresenterFactory;
import com.yandex.passport.internal.ui.common.web.WebViewSlab;
import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer;
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.internal.ui.sloth.DebugInfoDependencies;
import com.yandex.passport.internal.ui.sloth.OrientationDependencies;
import com.yandex.passport.internal.ui.sloth.SlothCoreFactory;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.SlothHostFactory;
import com.yandex.passport.internal.ui.sloth.SlothPresenterFactory;
import com.yandex.passport.internal.ui.sloth.SlothStateFactory;
import com.yandex.passport.internal.ui.sloth.SlothViewFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkActivityFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkDataFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkEntryFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkHandlerFactory;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothComponent;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothModule;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothSlab;
import com.yandex.passport.internal.ui.sloth.authsdk.AuthSdkSlothUi;
import com.yandex.passport.internal.ui.sloth.menu.ActivityWishHandler;
import com.yandex.passport.internal.ui.sloth.menu.MenuActivityFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuBouncerFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuDataFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuHandlerFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuModelFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuPresenterFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuScreenFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuStateHolderFactory;
import com.yandex.passport.internal.ui.sloth.menu.MenuStringFactory;
import com.yandex.passport.internal.ui.sloth.menu.OrientationLocker;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothHost;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothModule;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothUiDependenciesFactory;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothUiLoader;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuSlothView;
import com.yandex.passport.internal.ui.sloth.menu.UserMenuUiController;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardActivityFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardRouterFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothArgs;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothComponentHolder;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothDataFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardSlothScreen;
import com.yandex.passport.internal.ui.sloth.webcard.WebCardViewModelFactory;
import com.yandex.passport.internal.ui.sloth.webcard.WebcardSlabLayout;
import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.ui.string.StringRepository;
import javax.inject.Provider;

/**
 * Container only: every nested class is private and static, so instances are created through this
 * outer type or its other members, never from outside.
 */
public final class DaggerPassportProcessGlobalComponent {

    /**
     * Graph behind UserMenuSlothHost: getUiController reaches the whole menu chain, and getParams
     * reads only the module.
     */
    private static final class UserMenuActivityComponentImpl implements UserMenuSlothHost {
        private final UserMenuActivityComponentImpl userMenuActivityComponentImpl = this;

        /**
         * Parent component whose provider fields are read inside initialize, so it must be
         * assigned before initialize runs.
         */
        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * Root of the chain: most other providers here take it, and the DoubleCheck wrap gives all
         * of them one Activity per component instance.
         */
        private Provider<Activity> getActivityProvider;

        private Provider<CommonErrorStrings> slothStringRepositoryImplProvider;

        private Provider<OrientationLocker> userMenuOrientationLockerImplProvider;

        private Provider<DebugInfoDependencies> slothDebugInformationDelegateImplProvider;

        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;

        /**
         * Bundles six inputs into the dependencies object that the slab provider below consumes.
         */
        private Provider<UserMenuSlothUiDependenciesFactory> userMenuSlothDependenciesFactoryProvider;

        private Provider<ActivityWishHandler> userMenuWishConsumerProvider;

        private Provider<UserMenuSlothUiLoader> userMenuSlothSlabProvider;

        private Provider<StringRepository> getStringRepositoryProvider;

        private Provider<UserMenuSlothView> userMenuActivityUiProvider;

        private Provider<UserMenuUiController> userMenuUiControllerProvider;

        private Provider<SlothParams> getSlothParamsProvider;

        /**
         * Assignment order matters: each factory receives the current field value, so a provider
         * used before its own line would be passed as null.
         */
        private void initialize(final UserMenuSlothModule userMenuSlothModuleParam) {
            // Built only from the module, so it can come first; everything using the activity must
            // follow this line.
            this.getActivityProvider = DoubleCheck.provider(MenuActivityFactory.create(userMenuSlothModuleParam));
            // Not wrapped, unlike most providers here, so whatever reuse DoubleCheck.wrap
            // gives does not apply to this string provider.
            this.slothStringRepositoryImplProvider = SlothViewFactory.create(UiModule.provide());
            // Takes no inputs, unlike the orientation locker in the auth SDK and web card
            // components, which is built from an ActivityOrientationController.
            this.userMenuOrientationLockerImplProvider = DoubleCheck.provider(MenuHandlerFactory.getInstance());
            // Reads the debug-info provider from the parent, so it depends on the parent being set
            // in the constructor first.
            this.slothDebugInformationDelegateImplProvider = SlothStateFactory.create(this.passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
            // Combines the cached activity with the parent's coroutine scopes; it is not wrapped,
            // so caching depends on the factory.
            this.slothNetworkStatusProvider = ViewModelFactory.create(this.getActivityProvider, this.passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
            // Needs all six inputs assigned above: activity, strings, parent coroutine scopes,
            // orientation locker, debug info and network status.
            this.userMenuSlothDependenciesFactoryProvider = MenuScreenFactory.create(this.getActivityProvider, this.slothStringRepositoryImplProvider, this.passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, this.userMenuOrientationLockerImplProvider, this.slothDebugInformationDelegateImplProvider, this.slothNetworkStatusProvider);
            this.userMenuWishConsumerProvider = DoubleCheck.provider(MenuBouncerFactory.create(this.getActivityProvider));
            // The cached slab joins the dependencies factory with the wish consumer from the
            // previous line.
            this.userMenuSlothSlabProvider = DoubleCheck.provider(MenuModelFactory.create(this.userMenuSlothDependenciesFactoryProvider, this.userMenuWishConsumerProvider));
            // Uses both the module and the unwrapped string provider, but the wrap caches the
            // first result, so later calls reuse one StringRepository.
            this.getStringRepositoryProvider = DoubleCheck.provider(MenuStringFactory.create(userMenuSlothModuleParam, this.slothStringRepositoryImplProvider));
            // Depends on the slab, the activity and the cached strings, so it must come after all
            // three.
            this.userMenuActivityUiProvider = DoubleCheck.provider(MenuPresenterFactory.create(this.userMenuSlothSlabProvider, this.getActivityProvider, this.getStringRepositoryProvider));
            // Top of the chain that getUiController reads; it shares the StringRepository instance
            // with the view built on the previous line.
            this.userMenuUiControllerProvider = DoubleCheck.provider(MenuStateHolderFactory.create(this.userMenuActivityUiProvider, this.getStringRepositoryProvider));
            // Reads only the module and no other provider, so its place in the order is free.
            this.getSlothParamsProvider = DoubleCheck.provider(MenuDataFactory.create(userMenuSlothModuleParam));
        }

        /**
         * Private, so instances come only from code inside DaggerPassportProcessGlobalComponent.
         */
        private UserMenuActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam, UserMenuSlothModule userMenuSlothModuleParam) {

            // Must run before initialize, which reads provider fields of the parent; reversing
            // these two lines would throw a NullPointerException there.
            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
            initialize(userMenuSlothModuleParam);

        }

        /**
         * Each call goes through the provider, so the result depends on the DoubleCheck wrap
         * set in initialize.
         */
        @Override
        public SlothParams getParams() {
            return getSlothParamsProvider.get();
        }

        /**
         * First call triggers the chain controller, view, slab, dependencies factory, activity;
         * the DoubleCheck wraps make later calls return the same controller.
         */
        @Override
        public UserMenuUiController getUiController() {
            return userMenuUiControllerProvider.get();
        }
    }

    /**
     * Wires a ChallengeActivityView and a WebViewSlab around one activity taken from
     * SetCurrentAccountModule.
     */
    private static final class SetCurrentAccountActivityComponentImpl implements SetCurrentAccountActivityComponent {
        private final SetCurrentAccountActivityComponentImpl setCurrentAccountActivityComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        /**
         * Declared first but assigned after the activity provider in initialize, because it is
         * built from that activity.
         */
        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<Activity> getActivityProvider;

        private Provider<WebViewLayout> webViewUiProvider;

        private Provider<UrlChecker> webUrlCheckerProvider;

        private Provider<WebViewController2> webViewControllerProvider;

        private Provider<WebViewSlab> webViewSlabProvider;

        private Provider<ChallengeActivityView> challengeUiProvider;

        /**
         * Order: activity, layout, controller, URL checker, orientation controller, then the slab,
         * which takes all five plus the parent event reporter.
         */
        private void initialize(final SetCurrentAccountModule setCurrentAccountModuleParam) {
            // Every other provider in this component except the URL checker depends on this cached
            // activity.
            this.getActivityProvider = DoubleCheck.provider(ActivityProviderFactory.create(setCurrentAccountModuleParam));
            this.webViewUiProvider = DoubleCheck.provider(WebViewLayoutFactory.create(this.getActivityProvider));
            // Built from the layout alone, so the layout line must come first.
            this.webViewControllerProvider = DoubleCheck.provider(WebViewPresenterFactory.create(this.webViewUiProvider));
            // The only provider here not wrapped; it is built from the parent's EULA-support
            // provider and does not use the activity.
            this.webUrlCheckerProvider = WebViewControllerFactory.create(this.passportProcessGlobalComponentImpl.slothEulaSupportProvider);
            this.activityOrientationControllerProvider = DoubleCheck.provider(ActivityOrientationControllerFactory.create(this.getActivityProvider));
            // All six inputs are assigned on earlier lines; moving this line up would hand the
            // factory null providers.
            this.webViewSlabProvider = DoubleCheck.provider(WebFragmentFactory.create(this.webViewUiProvider, this.getActivityProvider, this.webViewControllerProvider, this.passportProcessGlobalComponentImpl.provideEventReporterProvider, this.webUrlCheckerProvider, this.activityOrientationControllerProvider));
            // Depends only on the activity, so the UI and the slab share one Activity instance.
            this.challengeUiProvider = DoubleCheck.provider(ChallengeHelperFactory.create(this.getActivityProvider));
        }

        /**
         * Stores the parent first because initialize reads the parent's EULA-support and
         * event-reporter providers.
         */
        private SetCurrentAccountActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam, SetCurrentAccountModule setCurrentAccountModuleParam) {

            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
            initialize(setCurrentAccountModuleParam);

        }

        /**
         * Returns one cached ChallengeActivityView per component instance, created on first call.
         */
        @Override
        public ChallengeActivityView getUi() {
            return challengeUiProvider.get();
        }

        /**
         * First call builds the slab and, through it, the layout, controller, URL checker and
         * orientation controller.
         */
        @Override
        public WebViewSlab getWebSlab() {
            return webViewSlabProvider.get();
        }
    }

    /**
     * Same graph as the set-current-account component; only the module handed to
     * ActivityProviderFactory differs.
     */
    private static final class DeleteForeverActivityComponentImpl implements DeleteForeverComponent {
        private final DeleteForeverActivityComponentImpl deleteForeverActivityComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<Activity> getActivityProvider;

        private Provider<WebViewLayout> webViewUiProvider;

        private Provider<UrlChecker> webUrlCheckerProvider;

        private Provider<WebViewController2> webViewControllerProvider;

        private Provider<WebViewSlab> webViewSlabProvider;

        private Provider<ChallengeActivityView> challengeUiProvider;

        /**
         * Same assignment order as in the set-current-account component, for the same reason: each
         * factory needs its inputs already assigned.
         */
        private void initialize(final DeleteForeverModule deleteForeverModuleParam) {
            this.getActivityProvider = DoubleCheck.provider(ActivityProviderFactory.create(deleteForeverModuleParam));
            this.webViewUiProvider = DoubleCheck.provider(WebViewLayoutFactory.create(this.getActivityProvider));
            this.webViewControllerProvider = DoubleCheck.provider(WebViewPresenterFactory.create(this.webViewUiProvider));
            // Not wrapped, so unlike the other providers here it gets no DoubleCheck caching.
            this.webUrlCheckerProvider = WebViewControllerFactory.create(this.passportProcessGlobalComponentImpl.slothEulaSupportProvider);
            this.activityOrientationControllerProvider = DoubleCheck.provider(ActivityOrientationControllerFactory.create(this.getActivityProvider));
            // Takes the same six inputs as in the other challenge components, all assigned above.
            this.webViewSlabProvider = DoubleCheck.provider(WebFragmentFactory.create(this.webViewUiProvider, this.getActivityProvider, this.webViewControllerProvider, this.passportProcessGlobalComponentImpl.provideEventReporterProvider, this.webUrlCheckerProvider, this.activityOrientationControllerProvider));
            this.challengeUiProvider = DoubleCheck.provider(ChallengeHelperFactory.create(this.getActivityProvider));
        }

        /**
         * Parent must be set before initialize, which reads its provider fields.
         */
        private DeleteForeverActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam, DeleteForeverModule deleteForeverModuleParam) {

            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
            initialize(deleteForeverModuleParam);

        }

        /**
         * Cached per component instance by the DoubleCheck wrap.
         */
        @Override
        public ChallengeActivityView getUi() {
            return challengeUiProvider.get();
        }

        /**
         * Built once per component instance on first call.
         */
        @Override
        public WebViewSlab getWebSlab() {
            return webViewSlabProvider.get();
        }
    }

    /**
     * Same wiring as the other two challenge components, with the activity taken from
     * LogoutModule.
     */
    private static final class LogoutActivityComponentImpl implements LogoutActivityComponent {
        private final LogoutActivityComponentImpl logoutActivityComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<Activity> getActivityProvider;

        private Provider<WebViewLayout> webViewUiProvider;

        private Provider<UrlChecker> webUrlCheckerProvider;

        private Provider<WebViewController2> webViewControllerProvider;

        private Provider<WebViewSlab> webViewSlabProvider;

        private Provider<ChallengeActivityView> challengeUiProvider;

        /**
         * Same order as in the other challenge components: activity first, slab after all of its
         * inputs.
         */
        private void initialize(final LogoutModule logoutModuleParam) {
            this.getActivityProvider = DoubleCheck.provider(ActivityProviderFactory.create(logoutModuleParam));
            this.webViewUiProvider = DoubleCheck.provider(WebViewLayoutFactory.create(this.getActivityProvider));
            this.webViewControllerProvider = DoubleCheck.provider(WebViewPresenterFactory.create(this.webViewUiProvider));
            // Reads the parent's EULA-support provider and is left unwrapped.
            this.webUrlCheckerProvider = WebViewControllerFactory.create(this.passportProcessGlobalComponentImpl.slothEulaSupportProvider);
            this.activityOrientationControllerProvider = DoubleCheck.provider(ActivityOrientationControllerFactory.create(this.getActivityProvider));
            this.webViewSlabProvider = DoubleCheck.provider(WebFragmentFactory.create(this.webViewUiProvider, this.getActivityProvider, this.webViewControllerProvider, this.passportProcessGlobalComponentImpl.provideEventReporterProvider, this.webUrlCheckerProvider, this.activityOrientationControllerProvider));
            this.challengeUiProvider = DoubleCheck.provider(ChallengeHelperFactory.create(this.getActivityProvider));
        }

        /**
         * Assigns the parent before initialize, which depends on it.
         */
        private LogoutActivityComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam, LogoutModule logoutModuleParam) {

            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
            initialize(logoutModuleParam);

        }

        /**
         * Returns the same cached view on every call within this instance.
         */
        @Override
        public ChallengeActivityView getUi() {
            return challengeUiProvider.get();
        }

        /**
         * Cached slab; the first call also builds its dependencies.
         */
        @Override
        public WebViewSlab getWebSlab() {
            return webViewSlabProvider.get();
        }
    }

    /**
     * Sloth graph whose UI is built from a slab, with parameters taken from AuthSdkSlothModule.
     */
    private static final class AuthSdkSlothComponentImpl implements AuthSdkSlothComponent {
        private final AuthSdkSlothComponentImpl authSdkSlothComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private Provider<Activity> getActivityProvider;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<CommonErrorStrings> slothStringRepositoryImplProvider;

        private Provider<OrientationDependencies> slothOrientationLockerImplProvider;

        private Provider<DebugInfoDependencies> slothDebugInformationDelegateImplProvider;

        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;

        private Provider<SlothDependenciesFactory> slothUiDependenciesFactoryProvider;

        private Provider<ActivityWishConsumer> standaloneWishConsumerProvider;

        private Provider<AuthSdkSlothSlab> authSdkSlothSlabProvider;

        private Provider<AuthSdkSlothUi> authSdkSlothUiProvider;

        private Provider<SlothParams> getParametersProvider;

        /**
         * Assigns the orientation controller before the locker that wraps it, and the dependencies
         * factory after all six of its inputs.
         */
        private void initialize(final AuthSdkSlothModule authSdkSlothModuleParam) {
            this.getActivityProvider = DoubleCheck.provider(AuthSdkActivityFactory.create(authSdkSlothModuleParam));
            // Calls UiModule.provide() right away during initialize; the result is handed to an
            // unwrapped factory.
            this.slothStringRepositoryImplProvider = SlothViewFactory.create(UiModule.provide());
            this.activityOrientationControllerProvider = DoubleCheck.provider(ActivityOrientationControllerFactory.create(this.getActivityProvider));
            // Locker built from the cached ActivityOrientationController, so the orientation
            // controller line must come first.
            this.slothOrientationLockerImplProvider = DoubleCheck.provider(SlothHostFactory.create(this.activityOrientationControllerProvider));
            this.slothDebugInformationDelegateImplProvider = SlothStateFactory.create(this.passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
            this.slothNetworkStatusProvider = ViewModelFactory.create(this.getActivityProvider, this.passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
            // Same six inputs as the user menu's dependencies factory, but its orientation input
            // comes from the activity's orientation controller.
            this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(this.getActivityProvider, this.slothStringRepositoryImplProvider, this.passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, this.slothOrientationLockerImplProvider, this.slothDebugInformationDelegateImplProvider, this.slothNetworkStatusProvider);
            // Built from the activity alone and cached, so the slab always receives one wish
            // consumer.
            this.standaloneWishConsumerProvider = DoubleCheck.provider(SlothCoreFactory.create(this.getActivityProvider));
            this.authSdkSlothSlabProvider = DoubleCheck.provider(AuthSdkHandlerFactory.create(this.slothUiDependenciesFactoryProvider, this.standaloneWishConsumerProvider));
            // The UI takes only the slab, unlike the web card UI, which also takes the activity.
            this.authSdkSlothUiProvider = DoubleCheck.provider(AuthSdkEntryFactory.create(this.authSdkSlothSlabProvider));
            // Reads only the module, so it does not depend on the other providers.
            this.getParametersProvider = DoubleCheck.provider(AuthSdkDataFactory.create(authSdkSlothModuleParam));
        }

        /**
         * Parent is stored before initialize reads its debug-info and coroutine-scope providers.
         */
        private AuthSdkSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam, AuthSdkSlothModule authSdkSlothModuleParam) {

            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
            initialize(authSdkSlothModuleParam);

        }

        /**
         * Cached after the first call, so every call returns one SlothParams object.
         */
        @Override
        public SlothParams getParams() {
            return getParametersProvider.get();
        }

        /**
         * First call builds the full chain from UI down to activity; later calls reuse it.
         */
        @Override
        public AuthSdkSlothUi getUi() {
            return authSdkSlothUiProvider.get();
        }
    }

    /**
     * Same sloth wiring as the auth SDK component, with activity and parameters taken from
     * WebCardSlothArgs.
     */
    private static final class WebCardSlothComponentImpl implements WebCardSlothScreen {
        private final WebCardSlothComponentImpl webCardSlothComponentImpl = this;

        private final PassportProcessGlobalComponentImpl passportProcessGlobalComponentImpl;

        private Provider<Activity> getActivityProvider;

        private Provider<ActivityOrientationController> activityOrientationControllerProvider;

        private Provider<CommonErrorStrings> slothStringRepositoryImplProvider;

        private Provider<OrientationDependencies> slothOrientationLockerImplProvider;

        private Provider<DebugInfoDependencies> slothDebugInformationDelegateImplProvider;

        private Provider<SlothNetworkStatus> slothNetworkStatusProvider;

        private Provider<SlothDependenciesFactory> slothUiDependenciesFactoryProvider;

        private Provider<ActivityWishConsumer> standaloneWishConsumerProvider;

        private Provider<WebCardSlothComponentHolder> webCardSlothSlabProvider;

        private Provider<WebcardSlabLayout> webCardSlothUiProvider;

        private Provider<SlothParams> getParametersProvider;

        /**
         * Order matches the auth SDK component; only the slab and UI factories differ.
         */
        private void initialize(final WebCardSlothArgs webCardSlothArgsParam) {
            this.getActivityProvider = DoubleCheck.provider(WebCardActivityFactory.create(webCardSlothArgsParam));
            this.slothStringRepositoryImplProvider = SlothViewFactory.create(UiModule.provide());
            this.activityOrientationControllerProvider = DoubleCheck.provider(ActivityOrientationControllerFactory.create(this.getActivityProvider));
            this.slothOrientationLockerImplProvider = DoubleCheck.provider(SlothHostFactory.create(this.activityOrientationControllerProvider));
            this.slothDebugInformationDelegateImplProvider = SlothStateFactory.create(this.passportProcessGlobalComponentImpl.provideDebugInfoUtilProvider);
            this.slothNetworkStatusProvider = ViewModelFactory.create(this.getActivityProvider, this.passportProcessGlobalComponentImpl.provideCoroutineScopesProvider);
            this.slothUiDependenciesFactoryProvider = SlothPresenterFactory.create(this.getActivityProvider, this.slothStringRepositoryImplProvider, this.passportProcessGlobalComponentImpl.provideCoroutineScopesProvider, this.slothOrientationLockerImplProvider, this.slothDebugInformationDelegateImplProvider, this.slothNetworkStatusProvider);
            this.standaloneWishConsumerProvider = DoubleCheck.provider(SlothCoreFactory.create(this.getActivityProvider));
            // Slab built from the dependencies factory and the wish consumer, both assigned above.
            this.webCardSlothSlabProvider = DoubleCheck.provider(WebCardViewModelFactory.create(this.slothUiDependenciesFactoryProvider, this.standaloneWishConsumerProvider));
            // Needs both the cached activity and the slab, so it must follow both lines.
            this.webCardSlothUiProvider = DoubleCheck.provider(WebCardRouterFactory.create(this.getActivityProvider, this.webCardSlothSlabProvider));
            // Built only from the arguments object passed to the constructor.
            this.getParametersProvider = DoubleCheck.provider(WebCardSlothDataFactory.create(webCardSlothArgsParam));
        }

        /**
         * Parent is set first because initialize reads its providers.
         */
        private WebCardSlothComponentImpl(PassportProcessGlobalComponentImpl passportProcessGlobalComponentImplParam, WebCardSlothArgs webCardSlothArgsParam) {

            this.passportProcessGlobalComponentImpl = passportProcessGlobalComponentImplParam;
            initialize(webCardSlothArgsParam);

        }

        /**
         * Returns the cached parameters built from WebCardSlothArgs.
         */
        @Override
        public SlothParams getParams() {
            return getParametersProvider.get();
        }

        /**
         * The first call builds the layout from the activity and the slab; later calls return the
         * same layout.
         */
        @Override
        public WebcardSlabLayout getUi() {
            return webCardSlothUiProvider.get();
        }
    }
}
