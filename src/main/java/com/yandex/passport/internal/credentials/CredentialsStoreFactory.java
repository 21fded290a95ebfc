package com.yandex.passport.internal.credentials;

import com.yandex.passport.internal.properties.PassportProperties;
import gc.e_2;
import id.a_2;

/**
 * Produces a CredentialsResolver configured from PassportProperties.
 */
public final class CredentialsStoreFactory implements e_2<CredentialsResolver> {
    private final a_2<PassportProperties> propertiesProvider;

    public CredentialsStoreFactory(a_2<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static CredentialsStoreFactory create(a_2<PassportProperties> propertiesProvider) {
        return new CredentialsStoreFactory(propertiesProvider);
    }

    public static CredentialsResolver newInstance(PassportProperties properties) {
        return new CredentialsResolver(properties);
    }

    @Override
    public CredentialsResolver get() {
        // The provider is read on every call, so each get() builds a new resolver.
        return newInstance(propertiesProvider.get());
    }
}
