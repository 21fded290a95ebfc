/*
 * Supplies an AnalyticalIdentifiersProvider through PassportModule.provideAnalyticsIdentifiers,
 * given a Context, CoroutineScopes and CoroutineDispatchers in that order. On every call, get
 * resolves the three providers, and the static provideCommonAnalytics rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.common.analytics.AnalyticalIdentifiersProvider;
import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideCommonAnalyticsFactory implements Factory<AnalyticalIdentifiersProvider> {
    private final Provider<Context> contextProvider;
    /**
     * Holds the CoroutineScopes provider, whatever its name says; it is passed second, ahead of
     * the dispatchers.
     */
    private final Provider<CoroutineScopes> dispatchersProvider;
    private final PassportModule module;
    /**
     * Holds the CoroutineDispatchers provider, passed third.
     */
    private final Provider<CoroutineDispatchers> scopeProvider;

    public ProvideCommonAnalyticsFactory(PassportModule module, Provider<Context> contextProvider, Provider<CoroutineScopes> dispatchersProvider, Provider<CoroutineDispatchers> scopeProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.scopeProvider = scopeProvider;
    }

    public static ProvideCommonAnalyticsFactory create(PassportModule passportModule, Provider<Context> contextProvider, Provider<CoroutineScopes> dispatchersProvider, Provider<CoroutineDispatchers> scopeProvider) {
        return new ProvideCommonAnalyticsFactory(passportModule, contextProvider, dispatchersProvider, scopeProvider);
    }

    /**
     * Argument order is context, scopes, dispatchers, the same order the module method declares. A
     * null from the module raises NullPointerException.
     */
    public static AnalyticalIdentifiersProvider provideCommonAnalytics(PassportModule passportModule, Context context, CoroutineScopes coroutineScopes, CoroutineDispatchers coroutineDispatchers) {
        return Preconditions.checkNotNullFromProvides(passportModule.provideAnalyticsIdentifiers(context, coroutineScopes, coroutineDispatchers));
    }

    @Override
    public AnalyticalIdentifiersProvider get() {
        return provideCommonAnalytics(this.module, this.contextProvider.get(), this.dispatchersProvider.get(), this.scopeProvider.get());
    }
}
