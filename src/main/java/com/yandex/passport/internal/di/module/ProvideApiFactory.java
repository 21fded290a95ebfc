/*
 * Supplies an ApiResponseParser built by NetworkModule.provideApiResponseParser from an
 * AnalyticsTrackerWrapper, a TimeSource and a PlaceReporter. On every call, get resolves the three
 * providers in that order and passes them through the static provideApi, which refuses a null
 * result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import com.yandex.passport.internal.network.ApiResponseParser;
import com.yandex.passport.internal.report.reporters.PlaceReporter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideApiFactory implements Factory<ApiResponseParser> {
    private final Provider<AnalyticsTrackerWrapper> analyticsProvider;
    /**
     * Supplies the TimeSource, the second module argument; ProvideCommonEnvironmentFactory
     * produces that type.
     */
    private final Provider<TimeSource> environmentProvider;
    private final NetworkModule module;
    private final Provider<PlaceReporter> reportersProvider;

    public ProvideApiFactory(NetworkModule networkModule, Provider<AnalyticsTrackerWrapper> analyticsProvider, Provider<TimeSource> environmentProvider, Provider<PlaceReporter> reportersProvider) {
        this.module = networkModule;
        this.analyticsProvider = analyticsProvider;
        this.environmentProvider = environmentProvider;
        this.reportersProvider = reportersProvider;
    }

    public static ProvideApiFactory create(NetworkModule networkModule, Provider<AnalyticsTrackerWrapper> analyticsProvider, Provider<TimeSource> environmentProvider, Provider<PlaceReporter> reportersProvider) {
        return new ProvideApiFactory(networkModule, analyticsProvider, environmentProvider, reportersProvider);
    }

    /**
     * Takes the three values already resolved, so callers that hold them can skip the providers. A
     * null from the module raises NullPointerException.
     */
    public static ApiResponseParser provideApi(NetworkModule networkModule, AnalyticsTrackerWrapper analyticsTrackerWrapper, TimeSource timeSource, PlaceReporter placeReporter) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideApiResponseParser(analyticsTrackerWrapper, timeSource, placeReporter));
    }

    @Override
    public ApiResponseParser get() {
        // There is no caching: each provider is looked up again every time this runs.
        return provideApi(this.module, this.analyticsProvider.get(), this.environmentProvider.get(), this.reportersProvider.get());
    }
}
