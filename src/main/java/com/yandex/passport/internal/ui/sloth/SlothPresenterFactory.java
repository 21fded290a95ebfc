package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import com.yandex.passport.common.coroutine.CoroutineScopes;
import com.yandex.passport.internal.ui.bouncer.model.SlothNetworkStatus;
import gc.e_2;
import id.a_2;

/**
 * Assembles a SlothDependenciesFactory from six sources. The constructor, create() and provide()
 * all take them in the same order, so changing one signature means changing all three.
 */
public final class SlothPresenterFactory implements e_2<SlothDependenciesFactory> {
    private final a_2<Activity> activityProvider;
    private final a_2<CommonErrorStrings> utilProvider;
    private final a_2<CoroutineScopes> dispatcherProvider;
    private final a_2<OrientationDependencies> hostProvider;
    private final a_2<DebugInfoDependencies> stateProvider;
    private final a_2<SlothNetworkStatus> bouncerProvider;

    public SlothPresenterFactory(a_2<Activity> provider, a_2<CommonErrorStrings> provider2, a_2<CoroutineScopes> provider3, a_2<OrientationDependencies> provider4, a_2<DebugInfoDependencies> provider5, a_2<SlothNetworkStatus> provider6) {
        this.activityProvider = provider;
        this.utilProvider = provider2;
        this.dispatcherProvider = provider3;
        this.hostProvider = provider4;
        this.stateProvider = provider5;
        this.bouncerProvider = provider6;
    }

    public static SlothPresenterFactory create(a_2<Activity> provider, a_2<CommonErrorStrings> provider2, a_2<CoroutineScopes> provider3, a_2<OrientationDependencies> provider4, a_2<DebugInfoDependencies> provider5, a_2<SlothNetworkStatus> provider6) {
        return new SlothPresenterFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    public static SlothDependenciesFactory provide(Activity activity, CommonErrorStrings commonErrorStrings, CoroutineScopes coroutineScopes, OrientationDependencies orientationDependencies, DebugInfoDependencies debugInfoDependencies, SlothNetworkStatus slothNetworkStatus) {
        return new SlothDependenciesFactory(activity, commonErrorStrings, coroutineScopes, orientationDependencies, debugInfoDependencies, slothNetworkStatus);
    }

    @Override
    public SlothDependenciesFactory get() {
        // Java evaluates these arguments left to right, so the sources are asked in constructor
        // order, with the Activity first. Each call yields a new SlothDependenciesFactory.
        return provide(this.activityProvider.get(), this.utilProvider.get(), this.dispatcherProvider.get(), this.hostProvider.get(), this.stateProvider.get(), this.bouncerProvider.get());
    }
}
