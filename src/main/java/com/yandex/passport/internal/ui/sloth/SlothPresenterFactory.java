/*
 * Assembles a SlothDependenciesFactory from six inputs: the Activity, CommonErrorStrings,
 * CoroutineScopes, OrientationDependencies, DebugInfoDependencies and SlothNetworkStatus. Each
 * input is resolved from its own Provider only when get() runs. provide() forwards them to the
 * constructor in that same order.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothPresenterFactory implements Factory<SlothDependenciesFactory> {
    private final Provider<Activity> activityProvider;
    /**
     * utilProvider yields CommonErrorStrings, hostProvider yields OrientationDependencies,
     * stateProvider yields DebugInfoDependencies and bouncerProvider yields SlothNetworkStatus. Go
     * by the generic types, not the names.
     */
    private final Provider<CommonErrorStrings> utilProvider;
    private final Provider<CoroutineScopes> dispatcherProvider;
    private final Provider<OrientationDependencies> hostProvider;
    private final Provider<DebugInfoDependencies> stateProvider;
    private final Provider<SlothNetworkStatus> bouncerProvider;

    /**
     * All six Provider types are distinct, so passing them in the wrong order fails to compile
     * rather than silently miswiring.
     */
    public SlothPresenterFactory(Provider<Activity> provider, Provider<CommonErrorStrings> provider2, Provider<CoroutineScopes> provider3, Provider<OrientationDependencies> provider4, Provider<DebugInfoDependencies> provider5, Provider<SlothNetworkStatus> provider6) {
        this.activityProvider = provider;
        this.utilProvider = provider2;
        this.dispatcherProvider = provider3;
        this.hostProvider = provider4;
        this.stateProvider = provider5;
        this.bouncerProvider = provider6;
    }

    public static SlothPresenterFactory create(Provider<Activity> provider, Provider<CommonErrorStrings> provider2, Provider<CoroutineScopes> provider3, Provider<OrientationDependencies> provider4, Provider<DebugInfoDependencies> provider5, Provider<SlothNetworkStatus> provider6) {
        return new SlothPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SlothDependenciesFactory provide(Activity activity, CommonErrorStrings commonErrorStrings, CoroutineScopes coroutineScopes, OrientationDependencies orientationDependencies, DebugInfoDependencies debugInfoDependencies, SlothNetworkStatus slothNetworkStatus) {
        return new SlothDependenciesFactory(activity, commonErrorStrings, coroutineScopes, orientationDependencies, debugInfoDependencies, slothNetworkStatus);
    }

    @Override
    public SlothDependenciesFactory get() {
        // Providers are called left to right, so the Activity is resolved first and the network
        // status last. An exception from an early Provider leaves the later ones unqueried.
        return provide(this.activityProvider.get(), this.utilProvider.get(), this.dispatcherProvider.get(), this.hostProvider.get(), this.stateProvider.get(), this.bouncerProvider.get());
    }
}
