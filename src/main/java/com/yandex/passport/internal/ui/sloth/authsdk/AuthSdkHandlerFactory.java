package com.yandex.passport.internal.ui.sloth.authsdk;

import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import gc.e_2;
import id.a_2;

/**
 * Builds an AuthSdkHandler from a SlothDependenciesFactory and an ActivityWishConsumer.
 */
public final class AuthSdkHandlerFactory implements e_2<AuthSdkHandler> {
    private final a_2<SlothDependenciesFactory> stateProvider;
    private final a_2<ActivityWishConsumer> routerProvider;

    public AuthSdkHandlerFactory(a_2<SlothDependenciesFactory> provider, a_2<ActivityWishConsumer> provider2) {
        this.stateProvider = provider;
        this.routerProvider = provider2;
    }

    public static AuthSdkHandlerFactory create(a_2<SlothDependenciesFactory> provider, a_2<ActivityWishConsumer> provider2) {
        return new AuthSdkHandlerFactory(provider, provider2);
    }

    public static AuthSdkHandler provide(SlothDependenciesFactory slothDependenciesFactory, ActivityWishConsumer activityWishConsumer) {
        return new AuthSdkHandler(slothDependenciesFactory, activityWishConsumer);
    }

    @Override
    public AuthSdkHandler get() {
        // Under Java's left-to-right argument order, the dependencies factory is requested before
        // the wish consumer. Each call yields a new handler.
        return provide(this.stateProvider.get(), this.routerProvider.get());
    }
}
