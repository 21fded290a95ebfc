/*
 * Exposes UrlProviderImpl as the UrlProvider interface by passing it through
 * NetworkModule.provideUrlProvider. The implementation is resolved on every get, and a null result
 * is rejected.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.UrlProvider;
import com.yandex.passport.internal.network.UrlProviderImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideNetworkWrapperFactory implements Factory<UrlProvider> {
    private final NetworkModule module;
    /**
     * Supplies the concrete UrlProviderImpl that the module receives.
     */
    private final Provider<UrlProviderImpl> networkProvider;

    public ProvideNetworkWrapperFactory(NetworkModule networkModule, Provider<UrlProviderImpl> networkProvider) {
        this.module = networkModule;
        this.networkProvider = networkProvider;
    }

    public static ProvideNetworkWrapperFactory create(NetworkModule networkModule, Provider<UrlProviderImpl> networkProvider) {
        return new ProvideNetworkWrapperFactory(networkModule, networkProvider);
    }

    /**
     * A null from the module causes a NullPointerException through checkNotNullFromProvides.
     */
    public static UrlProvider provideNetworkWrapper(NetworkModule networkModule, UrlProviderImpl urlProviderImpl) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideUrlProvider(urlProviderImpl));
    }

    @Override
    public UrlProvider get() {
        return provideNetworkWrapper(this.module, this.networkProvider.get());
    }
}
