/*
 * Combines two Integer-keyed maps, one of PassportApiClient and one of AuthUrlBuilder, into an
 * EnvironmentClientMap through NetworkModule.provideEnvironmentClientMap. get fetches both maps on
 * each call, the clients first, and the static provideClient rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.client.AuthUrlBuilder;
import com.yandex.passport.internal.network.client.EnvironmentClientMap;
import com.yandex.passport.internal.network.client.PassportApiClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import java.util.Map;

public final class ProvideClientFactory implements Factory<EnvironmentClientMap> {
    /**
     * Supplies the map of PassportApiClient values, passed as the first module argument.
     */
    private final Provider<Map<Integer, PassportApiClient>> clientMapProvider;
    private final NetworkModule module;
    /**
     * Supplies the map of AuthUrlBuilder values, passed as the second module argument.
     */
    private final Provider<Map<Integer, AuthUrlBuilder>> responseClientMapProvider;

    public ProvideClientFactory(NetworkModule networkModule, Provider<Map<Integer, PassportApiClient>> clientMapProvider, Provider<Map<Integer, AuthUrlBuilder>> responseClientMapProvider) {
        this.module = networkModule;
        this.clientMapProvider = clientMapProvider;
        this.responseClientMapProvider = responseClientMapProvider;
    }

    public static ProvideClientFactory create(NetworkModule networkModule, Provider<Map<Integer, PassportApiClient>> clientMapProvider, Provider<Map<Integer, AuthUrlBuilder>> responseClientMapProvider) {
        return new ProvideClientFactory(networkModule, clientMapProvider, responseClientMapProvider);
    }

    /**
     * Passes both maps to the module as received. Throws NullPointerException if the module
     * returns null.
     */
    public static EnvironmentClientMap provideClient(NetworkModule networkModule, Map<Integer, PassportApiClient> clientMap, Map<Integer, AuthUrlBuilder> responseClientMap) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideEnvironmentClientMap(clientMap, responseClientMap));
    }

    @Override
    public EnvironmentClientMap get() {
        return provideClient(this.module, this.clientMapProvider.get(), this.responseClientMapProvider.get());
    }
}
