/*
 * Dagger factory that supplies MasterTokenBackend by handing a MasterTokenTombstoneManagerImpl to
 * NetworkModule.bindBackendApi.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.network.backend.MasterTokenBackend;
import com.yandex.passport.internal.network.backend.MasterTokenTombstoneManagerImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BackendFactory implements Factory<MasterTokenBackend> {
    private final NetworkModule module;

    /**
     * Source of the argument for bindBackendApi; it is queried on every get().
     */
    private final Provider<MasterTokenTombstoneManagerImpl> backendProvider;

    public BackendFactory(NetworkModule module, Provider<MasterTokenTombstoneManagerImpl> provider) {
        this.module = module;
        this.backendProvider = provider;
    }

    public static BackendFactory create(NetworkModule module, Provider<MasterTokenTombstoneManagerImpl> provider) {
        return new BackendFactory(module, provider);
    }

    public static MasterTokenBackend provideBackend(NetworkModule module, MasterTokenTombstoneManagerImpl masterTokenTombstoneManager) {
        // A null result from the module fails here with NullPointerException instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(module.bindBackendApi(masterTokenTombstoneManager));
    }

    @Override // javax.inject.Provider
    public MasterTokenBackend get() {
        // Each call builds the value again through the module; this factory keeps no instance.
        return provideBackend(module, backendProvider.get());
    }
}
