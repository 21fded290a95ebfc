package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.requester.BitmapRequester;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ue.z_2;

/**
 * Factory for BitmapRequester, built from a z_2 value via NetworkModule.provideBitmapRequester.
 */
public final class ProvideRequesterFactory implements Factory<BitmapRequester> {
    private final NetworkModule module;
    /**
     * Supplies a z_2 value, the same type ProvideCommonNetworkFactory takes.
     */
    private final Provider<z_2> networkProvider;

    public ProvideRequesterFactory(NetworkModule networkModule, Provider<z_2> networkProvider) {
        this.module = networkModule;
        this.networkProvider = networkProvider;
    }

    public static ProvideRequesterFactory create(NetworkModule networkModule, Provider<z_2> networkProvider) {
        return new ProvideRequesterFactory(networkModule, networkProvider);
    }

    public static BitmapRequester provideRequester(NetworkModule networkModule, z_2 client) {
        return Preconditions.d(networkModule.provideBitmapRequester(client));
    }

    @Override
    public BitmapRequester get() {
        // The provider is asked on every call and the module method runs again.
        return provideRequester(this.module, this.networkProvider.get());
    }
}
