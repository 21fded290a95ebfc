/*
 * Dependency-injection factory for LocaleHelper. It holds one PassportProperties provider and, on
 * each get(), reads it and builds a new LocaleHelper through newInstance. The helper therefore
 * receives whatever properties the provider returns at the moment of that call.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.properties.PassportProperties;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PropertiesHelperFactory implements Factory<LocaleHelper> {
    private final Provider<PassportProperties> propertiesProvider;

    public PropertiesHelperFactory(Provider<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static PropertiesHelperFactory create(Provider<PassportProperties> propertiesProvider) {
        return new PropertiesHelperFactory(propertiesProvider);
    }

    public static LocaleHelper newInstance(PassportProperties passportProperties) {
        return new LocaleHelper(passportProperties);
    }

    @Override
    public LocaleHelper get() {
        return newInstance(this.propertiesProvider.get());
    }
}
