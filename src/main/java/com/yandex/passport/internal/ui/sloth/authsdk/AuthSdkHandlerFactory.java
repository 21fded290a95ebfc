/*
 * Builds a new AuthSdkHandler on each get() from a SlothDependenciesFactory and an
 * ActivityWishConsumer, both taken from Providers at call time. It uses the same inputs as
 * SlothControllerFactory but yields an AuthSdkHandler.
 */
package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthSdkHandlerFactory implements Factory<AuthSdkHandler> {
    /**
     * Despite its name, stateProvider supplies the SlothDependenciesFactory; routerProvider
     * supplies the ActivityWishConsumer.
     */
    private final Provider<SlothDependenciesFactory> stateProvider;
    private final Provider<ActivityWishConsumer> routerProvider;

    public AuthSdkHandlerFactory(Provider<SlothDependenciesFactory> provider, Provider<ActivityWishConsumer> provider2) {
        this.stateProvider = provider;
        this.routerProvider = provider2;
    }

    public static AuthSdkHandlerFactory create(Provider<SlothDependenciesFactory> provider, Provider<ActivityWishConsumer> provider2) {
        return new AuthSdkHandlerFactory(provider, provider2);
    }

    public static AuthSdkHandler provide(SlothDependenciesFactory slothDependenciesFactory, ActivityWishConsumer activityWishConsumer) {
        return new AuthSdkHandler(slothDependenciesFactory, activityWishConsumer);
    }

    @Override
    public AuthSdkHandler get() {
        // Java evaluates arguments left to right, so the dependencies factory is resolved before
        // the wish consumer.
        return provide(this.stateProvider.get(), this.routerProvider.get());
    }
}
