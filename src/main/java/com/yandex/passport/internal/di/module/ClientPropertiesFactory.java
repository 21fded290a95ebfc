/*
 * Dagger factory whose get reads the current PassportProperties and turns them into a client
 * through the module, failing fast on a null result.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds the okhttp3.OkHttpClient binding from PassportProperties through NetworkModule.provideOkHttpClient.
 */
public final class ClientPropertiesFactory implements Factory<okhttp3.OkHttpClient> {
    private final NetworkModule module;
    /**
     * Read on each get(), so the client is built from whatever properties the provider returns at
     * that moment.
     */
    private final Provider<PassportProperties> propertiesProvider;

    public ClientPropertiesFactory(NetworkModule module,
                                   Provider<PassportProperties> propertiesProvider) {
        this.module = module;
        this.propertiesProvider = propertiesProvider;
    }

    public static ClientPropertiesFactory create(NetworkModule module,
                                                 Provider<PassportProperties> propertiesProvider) {
        return new ClientPropertiesFactory(module, propertiesProvider);
    }

    /**
     * Static path that can be called without a factory; checkNotNullFromProvides throws
     * NullPointerException when provideOkHttpClient returns null.
     */
    public static okhttp3.OkHttpClient provideClientProperties(NetworkModule module,
                                                 PassportProperties properties) {
        return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(properties));
    }

    @Override // javax.inject.Provider
    public okhttp3.OkHttpClient get() {
        // No instance is kept; every call asks the module for a client again.
        return provideClientProperties(module, propertiesProvider.get());
    }
}
