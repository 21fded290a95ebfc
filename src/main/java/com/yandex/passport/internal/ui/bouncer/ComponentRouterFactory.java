/*
 * Builds a BouncerWishSource around the ComponentActivity from its provider. Each get resolves the
 * provider and constructs a new wish source through newRouter.
 */
package com.yandex.passport.internal.ui.bouncer;

import androidx.activity.ComponentActivity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentRouterFactory implements Factory<BouncerWishSource> {
    private final Provider<ComponentActivity> activityProvider;

    @Override
    public BouncerWishSource get() {
        return newRouter(this.activityProvider.get());
    }

    public ComponentRouterFactory(Provider<ComponentActivity> provider) {
        this.activityProvider = provider;
    }

    public static ComponentRouterFactory create(Provider<ComponentActivity> provider) {
        return new ComponentRouterFactory(provider);
    }

    /**
     * Returns a new BouncerWishSource per call, bound to the given activity; get delegates here.
     */
    public static BouncerWishSource newRouter(ComponentActivity componentActivity) {
        return new BouncerWishSource(componentActivity);
    }
}
