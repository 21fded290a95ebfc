/*
 * Builds a GetDeviceCodeRequest.ResultTransformer around an AnalyticsTrackerWrapper. The wrapper
 * is read from the held Provider at each get() and passed to the static newInstance, which is the
 * only place the transformer is constructed.
 */
package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Because its transformer needs an AnalyticsTrackerWrapper, this factory holds an Provider rather than
 * a static holder instance like the no-argument transformer suppliers.
 */
public final class AnalyticsRequestParamsFactory implements Factory<GetDeviceCodeRequest.ResultTransformer> {
    private final Provider<AnalyticsTrackerWrapper> analyticsProvider;

    public AnalyticsRequestParamsFactory(Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public GetDeviceCodeRequest.ResultTransformer get() {
        // The wrapper is fetched on every call, so whether successive transformers share one
        // wrapper depends on how the Provider scopes it. If the Provider throws, no transformer is
        // built.
        return newInstance(this.analyticsProvider.get());
    }

    /**
     * Only stores the Provider, so nothing is resolved until get().
     */
    public static AnalyticsRequestParamsFactory create(Provider<AnalyticsTrackerWrapper> analyticsProvider) {
        return new AnalyticsRequestParamsFactory(analyticsProvider);
    }

    public static GetDeviceCodeRequest.ResultTransformer newInstance(AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        return new GetDeviceCodeRequest.ResultTransformer(analyticsTrackerWrapper);
    }
}
