/*
 * Supplies an AnalyticsHelper by resolving a Context, an AnalyticalIdentifiersProvider and
 * PassportProperties and passing them, in that order, to PassportModule.provideAnalyticsHelper.
 * get repeats the lookups on every call, and the static provideAnalytics rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.analytics.AnalyticsHelper;
import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAnalyticsFactory implements Factory<AnalyticsHelper> {
    /**
     * Supplies the AnalyticalIdentifiersProvider, the second module argument;
     * ProvideCommonAnalyticsFactory produces that type.
     */
    private final Provider<AnalyticalIdentifiersProvider> commonAnalyticsProvider;
    private final Provider<Context> contextProvider;
    private final PassportModule module;
    private final Provider<PassportProperties> propertiesProvider;

    public ProvideAnalyticsFactory(PassportModule module, Provider<Context> contextProvider, Provider<AnalyticalIdentifiersProvider> commonAnalyticsProvider, Provider<PassportProperties> propertiesProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.commonAnalyticsProvider = commonAnalyticsProvider;
        this.propertiesProvider = propertiesProvider;
    }

    public static ProvideAnalyticsFactory create(PassportModule passportModule, Provider<Context> contextProvider, Provider<AnalyticalIdentifiersProvider> commonAnalyticsProvider, Provider<PassportProperties> propertiesProvider) {
        return new ProvideAnalyticsFactory(passportModule, contextProvider, commonAnalyticsProvider, propertiesProvider);
    }

    /**
     * Can be used without a factory instance. It throws NullPointerException if the module returns
     * null.
     */
    public static AnalyticsHelper provideAnalytics(PassportModule passportModule, Context context, AnalyticalIdentifiersProvider analyticalIdentifiersProvider, PassportProperties passportProperties) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideAnalyticsHelper(context, analyticalIdentifiersProvider, passportProperties));
    }

    @Override
    public AnalyticsHelper get() {
        // All three providers are queried on each call, context first.
        return provideAnalytics(this.module, this.contextProvider.get(), this.commonAnalyticsProvider.get(), this.propertiesProvider.get());
    }
}
