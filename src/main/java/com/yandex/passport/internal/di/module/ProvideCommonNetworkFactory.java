package com.yandex.passport.internal.di.module;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.network.BaseOkHttpUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for BaseOkHttpUseCase, built from CoroutineDispatchers and a OkHttpClient value via
 * NetworkModule.provideBaseOkHttpUseCase.
 */
public final class ProvideCommonNetworkFactory implements Factory<BaseOkHttpUseCase> {
    private final Provider<CoroutineDispatchers> coroutineProvider;
    private final Provider<OkHttpClient> clientProvider;
    private final NetworkModule module;

    public ProvideCommonNetworkFactory(NetworkModule networkModule, Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpClient> clientProvider) {
        this.module = networkModule;
        this.coroutineProvider = coroutineProvider;
        this.clientProvider = clientProvider;
    }

    public static ProvideCommonNetworkFactory create(NetworkModule networkModule, Provider<CoroutineDispatchers> coroutineProvider, Provider<OkHttpClient> clientProvider) {
        return new ProvideCommonNetworkFactory(networkModule, coroutineProvider, clientProvider);
    }

    /**
     * Dispatchers come first and the OkHttpClient value second, matching the module method.
     */
    public static BaseOkHttpUseCase provideCommonNetwork(NetworkModule networkModule, CoroutineDispatchers coroutineDispatchers, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideBaseOkHttpUseCase(coroutineDispatchers, client));
    }

    @Override
    public BaseOkHttpUseCase get() {
        // Both providers are asked on each call, dispatchers before the OkHttpClient value; nothing is
        // cached.
        return provideCommonNetwork(this.module, this.coroutineProvider.get(), this.clientProvider.get());
    }
}
