/*
 * On every call, get resolves the client and passes it through the static provideRequester, which
 * throws NullPointerException if the module returns null. No requester is cached here.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.requester.BitmapRequester;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

/**
 * Factory for BitmapRequester, built from a OkHttpClient value via NetworkModule.provideBitmapRequester.
 */
public final class ProvideRequesterFactory implements Factory<BitmapRequester> {
    /**
     * The module whose provideBitmapRequester builds the result.
     */
    private final NetworkModule module;
    /**
     * Supplies a OkHttpClient value, the same type ProvideCommonNetworkFactory takes.
     */
    private final Provider<OkHttpClient> networkProvider;

    public ProvideRequesterFactory(NetworkModule networkModule, Provider<OkHttpClient> networkProvider) {
        this.module = networkModule;
        this.networkProvider = networkProvider;
    }

    public static ProvideRequesterFactory create(NetworkModule networkModule, Provider<OkHttpClient> networkProvider) {
        return new ProvideRequesterFactory(networkModule, networkProvider);
    }

    /**
     * Accepts an already resolved client, so it can run without a factory instance.
     */
    public static BitmapRequester provideRequester(NetworkModule networkModule, OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(networkModule.provideBitmapRequester(client));
    }

    @Override
    public BitmapRequester get() {
        // The client provider is asked once per call.
        return provideRequester(this.module, this.networkProvider.get());
    }
}
