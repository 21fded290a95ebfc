package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.internal.ui.sloth.DebugInfoDependencies;
import gc.e_2;
import id.a_2;

/**
 * Assembles a UserMenuSlothUiDependenciesFactory from six sources. The constructor, create() and
 * provide() share one parameter order. The OrientationLocker here is the menu package's own type,
 * not the one in the ui package.
 */
public final class MenuScreenFactory implements e_2<UserMenuSlothUiDependenciesFactory> {
    private final a_2<Activity> activityProvider;
    private final a_2<CommonErrorStrings> stateProvider;
    private final a_2<CoroutineScopes> dispatcherProvider;
    private final a_2<OrientationLocker> handlerProvider;
    private final a_2<DebugInfoDependencies> modelProvider;
    private final a_2<SlothNetworkStatus> bouncerProvider;

    public MenuScreenFactory(a_2<Activity> activityProvider, a_2<CommonErrorStrings> stateProvider, a_2<CoroutineScopes> dispatcherProvider, a_2<OrientationLocker> handlerProvider, a_2<DebugInfoDependencies> modelProvider, a_2<SlothNetworkStatus> bouncerProvider) {
        this.activityProvider = activityProvider;
        this.stateProvider = stateProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.handlerProvider = handlerProvider;
        this.modelProvider = modelProvider;
        this.bouncerProvider = bouncerProvider;
    }

    public static MenuScreenFactory create(a_2<Activity> activityProvider, a_2<CommonErrorStrings> stateProvider, a_2<CoroutineScopes> dispatcherProvider, a_2<OrientationLocker> handlerProvider, a_2<DebugInfoDependencies> modelProvider, a_2<SlothNetworkStatus> bouncerProvider) {
        return new MenuScreenFactory(activityProvider, stateProvider, dispatcherProvider, handlerProvider, modelProvider, bouncerProvider);
    }

    public static UserMenuSlothUiDependenciesFactory provide(Activity activity, CommonErrorStrings commonErrorStrings, CoroutineScopes coroutineScopes, OrientationLocker orientationLocker, DebugInfoDependencies debugInfoDependencies, SlothNetworkStatus slothNetworkStatus) {
        return new UserMenuSlothUiDependenciesFactory(activity, commonErrorStrings, coroutineScopes, orientationLocker, debugInfoDependencies, slothNetworkStatus);
    }

    @Override
    public UserMenuSlothUiDependenciesFactory get() {
        // Sources are asked left to right, with the Activity first and the network status last.
        // Every call yields a new dependencies factory.
        return provide(this.activityProvider.get(), this.stateProvider.get(), this.dispatcherProvider.get(), this.handlerProvider.get(), this.modelProvider.get(), this.bouncerProvider.get());
    }
}
