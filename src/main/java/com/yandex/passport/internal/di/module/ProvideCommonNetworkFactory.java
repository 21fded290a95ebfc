package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ue.z_2;

/**
 * Factory for BaseOkHttpUseCase, built from CoroutineDispatchers and a z_2 value via
 * NetworkModule.provideBaseOkHttpUseCase.
 */
public final class ProvideCommonNetworkFactory implements Factory<BaseOkHttpUseCase> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<z_2> clientProvider;
    private final NetworkModule module;

    public ProvideCommonNetworkFactory(NetworkModule networkModule, Provider<CoroutineDispatchers> coroutineProvider, Provider<z_2> clientProvider) {
        this.module = networkModule;
        this.coroutineProvider = coroutineProvider;
        this.clientProvider = clientProvider;
    }

    public static ProvideCommonNetworkFactory create(NetworkModule networkModule, Provider<CoroutineDispatchers> coroutineProvider, Provider<z_2> clientProvider) {
        return new ProvideCommonNetworkFactory(networkModule, coroutineProvider, clientProvider);
    }

    /**
     * Dispatchers come first and the z_2 value second, matching the module method.
     */
    public static BaseOkHttpUseCase provideCommonNetwork(NetworkModule networkModule, CoroutineDispatchers coroutineDispatchers, z_2 client) {
        return Preconditions.d(networkModule.provideBaseOkHttpUseCase(coroutineDispatchers, client));
    }

    @Override
    public BaseOkHttpUseCase get() {
        // Both providers are asked on each call, dispatchers before the z_2 value; nothing is
        // cached.
        return provideCommonNetwork(this.module, this.coroutineProvider.get(), this.clientProvider.get());
    }
}
