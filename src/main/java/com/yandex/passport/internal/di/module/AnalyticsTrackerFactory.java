/*
 * Dagger factory that yields the AnalyticsReporter binding by passing an AnalyticsTrackerWrapper
 * through PassportModule.provideEventReporter.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsReporter> {
    /**
     * Module instance whose provideEventReporter builds the reporter.
     */
    private final PassportModule module;

    private final Provider<AnalyticsTrackerWrapper> analyticsProvider;

    public AnalyticsTrackerFactory(PassportModule module,
                                   Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        this.module = module;
        this.analyticsProvider = analyticsProvider;
    }

    /**
     * Static counterpart of the constructor; it only stores its arguments.
     */
    public static AnalyticsTrackerFactory create(PassportModule module,
                                                 Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        return new AnalyticsTrackerFactory(module, analyticsProvider);
    }

    /**
     * Usable without a factory instance; checkNotNullFromProvides throws NullPointerException if
     * the module method returns null.
     */
    public static AnalyticsReporter provideAnalyticsTracker(PassportModule module,
                                                            AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        return Preconditions.checkNotNullFromProvides(
                module.provideEventReporter(analyticsTrackerWrapper));
    }

    @Override // javax.inject.Provider
    public AnalyticsReporter get() {
        // Nothing is cached here: each call fetches a wrapper from the provider and calls the
        // module again.
        return provideAnalyticsTracker(module, analyticsProvider.get());
    }
}
