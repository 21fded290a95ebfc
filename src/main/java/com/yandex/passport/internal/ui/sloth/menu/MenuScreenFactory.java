/*
 * Assembles a UserMenuSlothUiDependenciesFactory from the Activity, CommonErrorStrings,
 * CoroutineScopes, an OrientationLocker, DebugInfoDependencies and SlothNetworkStatus. Its inputs
 * match SlothPresenterFactory's, except that it takes the bare OrientationLocker instead of an
 * OrientationDependencies wrapper. Every input is resolved from its Provider only when get() runs,
 * and each call creates a new dependencies factory.
 */
package com.yandex.passport.internal.ui.sloth.menu;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import com.yandex.passport.internal.ui.sloth.CommonErrorStrings;
import com.yandex.passport.internal.ui.sloth.DebugInfoDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MenuScreenFactory implements Factory<UserMenuSlothUiDependenciesFactory> {
    private final Provider<Activity> activityProvider;
    /**
     * stateProvider yields CommonErrorStrings, handlerProvider yields the OrientationLocker and
     * modelProvider yields the DebugInfoDependencies. The names do not describe these types.
     */
    private final Provider<CommonErrorStrings> stateProvider;
    private final Provider<CoroutineScopes> dispatcherProvider;
    private final Provider<OrientationLocker> handlerProvider;
    private final Provider<DebugInfoDependencies> modelProvider;
    private final Provider<SlothNetworkStatus> bouncerProvider;

    /**
     * All six parameter types are distinct, so passing Providers in the wrong order fails at
     * compile time rather than at runtime.
     */
    public MenuScreenFactory(Provider<Activity> activityProvider, Provider<CommonErrorStrings> stateProvider, Provider<CoroutineScopes> dispatcherProvider, Provider<OrientationLocker> handlerProvider, Provider<DebugInfoDependencies> modelProvider, Provider<SlothNetworkStatus> bouncerProvider) {
        this.activityProvider = activityProvider;
        this.stateProvider = stateProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.handlerProvider = handlerProvider;
        this.modelProvider = modelProvider;
        this.bouncerProvider = bouncerProvider;
    }

    public static MenuScreenFactory create(Provider<Activity> activityProvider, Provider<CommonErrorStrings> stateProvider, Provider<CoroutineScopes> dispatcherProvider, Provider<OrientationLocker> handlerProvider, Provider<DebugInfoDependencies> modelProvider, Provider<SlothNetworkStatus> bouncerProvider) {
        return new MenuScreenFactory(activityProvider, stateProvider, dispatcherProvider, handlerProvider, modelProvider, bouncerProvider);
    }

    public static UserMenuSlothUiDependenciesFactory provide(Activity activity, CommonErrorStrings commonErrorStrings, CoroutineScopes coroutineScopes, OrientationLocker orientationLocker, DebugInfoDependencies debugInfoDependencies, SlothNetworkStatus slothNetworkStatus) {
        return new UserMenuSlothUiDependenciesFactory(activity, commonErrorStrings, coroutineScopes, orientationLocker, debugInfoDependencies, slothNetworkStatus);
    }

    @Override
    public UserMenuSlothUiDependenciesFactory get() {
        // Providers are invoked left to right, Activity first and network status last. An
        // exception from one leaves the later Providers uncalled.
        return provide(this.activityProvider.get(), this.stateProvider.get(), this.dispatcherProvider.get(), this.handlerProvider.get(), this.modelProvider.get(), this.bouncerProvider.get());
    }
}
