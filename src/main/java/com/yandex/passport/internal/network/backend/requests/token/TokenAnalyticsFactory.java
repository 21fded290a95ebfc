/*
 * Supplies GetMasterTokenByCookieRequest.TokenAuthErrorParser objects to Dagger. Each get() takes
 * an AnalyticsTrackerWrapper from the stored provider and passes it to newInstance, which
 * constructs a new parser.
 */
package com.yandex.passport.internal.network.backend.requests.token;

import com.yandex.passport.internal.analytics.AnalyticsTrackerWrapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TokenAnalyticsFactory implements Factory<GetMasterTokenByCookieRequest.TokenAuthErrorParser> {
    private final Provider<AnalyticsTrackerWrapper> analyticsTracker;

    public TokenAnalyticsFactory(Provider<AnalyticsTrackerWrapper> analyticsTracker) {
        this.analyticsTracker = analyticsTracker;
    }

    public static TokenAnalyticsFactory create(Provider<AnalyticsTrackerWrapper> analyticsTracker) {
        return new TokenAnalyticsFactory(analyticsTracker);
    }

    public static GetMasterTokenByCookieRequest.TokenAuthErrorParser newInstance(AnalyticsTrackerWrapper analyticsTracker) {
        return new GetMasterTokenByCookieRequest.TokenAuthErrorParser(analyticsTracker);
    }

    @Override
    public GetMasterTokenByCookieRequest.TokenAuthErrorParser get() {
        // TokenAuthRequestFactory takes a provider of this type. Each
        // GetMasterTokenByCookieRequest it builds gets an error parser from one call here, which
        // also asks the tracker provider again.
        return newInstance(analyticsTracker.get());
    }
}
