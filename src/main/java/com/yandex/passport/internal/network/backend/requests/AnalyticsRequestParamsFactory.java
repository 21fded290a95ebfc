package com.yandex.passport.internal.network.backend.requests;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import gc.e_2;
import id.a_2;

/**
 * Because its transformer needs an AnalyticsTrackerWrapper, this factory holds an a_2 rather than
 * a static holder instance like the no-argument transformer suppliers.
 */
public final class AnalyticsRequestParamsFactory implements e_2<GetDeviceCodeRequest.ResultTransformer> {
    private final a_2<AnalyticsTrackerWrapper> analyticsProvider;

    public AnalyticsRequestParamsFactory(a_2<AnalyticsTrackerWrapper> analyticsProvider) {
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public GetDeviceCodeRequest.ResultTransformer get() {
        // Each call fetches the tracker wrapper again and wraps it in a new ResultTransformer.
        return newInstance(this.analyticsProvider.get());
    }

    public static AnalyticsRequestParamsFactory create(a_2<AnalyticsTrackerWrapper> analyticsProvider) {
        return new AnalyticsRequestParamsFactory(analyticsProvider);
    }

    public static GetDeviceCodeRequest.ResultTransformer newInstance(AnalyticsTrackerWrapper analyticsTrackerWrapper) {
        return new GetDeviceCodeRequest.ResultTransformer(analyticsTrackerWrapper);
    }
}
