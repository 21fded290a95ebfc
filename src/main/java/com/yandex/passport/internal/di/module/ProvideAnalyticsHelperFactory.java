/*
 * Supplies a ThrowableHandler by passing an AnalyticsTrackerWrapper to
 * NetworkModule.provideThrowableHandler. The wrapper is fetched again on each get, and a null
 * result is rejected.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.analytics.ThrowableHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAnalyticsHelperFactory implements Factory<ThrowableHandler> {
    /**
     * Supplies the AnalyticsTrackerWrapper, the type that ProvideInternalAnalyticsFactory
     * produces.
     */
    private final Provider<AnalyticsTrackerWrapper> analyticsProvider;
    private final NetworkModule module;

    public ProvideAnalyticsHelperFactory(NetworkModule networkModule, Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        this.module = networkModule;
        this.analyticsProvider = analyticsProvider;
    }

    public static ProvideAnalyticsHelperFactory create(NetworkModule networkModule, Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        return new ProvideAnalyticsHelperFactory(networkModule, analyticsProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
     */
    public static ThrowableHandler provideAnalyticsHelper(NetworkModule networkModule, AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideThrowableHandler(analyticsTrackerWrapper));
    }

    @Override
    public ThrowableHandler get() {
        return provideAnalyticsHelper(this.module, this.analyticsProvider.get());
    }
}
