/*
 * Dagger factory that builds a CredentialsResolver from the PassportProperties provider, creating
 * a new resolver whenever get() is called.
 */
package com.yandex.passport.internal.credentials;

import com.yandex.passport.internal.properties.PassportProperties;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CredentialsStoreFactory implements Factory<CredentialsResolver> {
    private final Provider<PassportProperties> propertiesProvider;

    public CredentialsStoreFactory(Provider<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static CredentialsStoreFactory create(Provider<PassportProperties> propertiesProvider) {
        return new CredentialsStoreFactory(propertiesProvider);
    }

    public static CredentialsResolver newInstance(PassportProperties properties) {
        return new CredentialsResolver(properties);
    }

    @Override
    public CredentialsResolver get() {
        // Properties are read from the provider on each call rather than held by the factory.
        return newInstance(propertiesProvider.get());
    }
}
