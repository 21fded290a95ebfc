package com.yandex.passport.internal.helper;

import com.yandex.passport.internal.properties.PassportProperties;

import gc.e_2;
import id.a_2;

/**
 * Builds a LocaleHelper from PassportProperties alone. get() returns a new helper on every call.
 */
public final class PropertiesHelperFactory implements e_2<LocaleHelper> {
    private final a_2<PassportProperties> propertiesProvider;

    public PropertiesHelperFactory(a_2<PassportProperties> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    public static PropertiesHelperFactory create(a_2<PassportProperties> propertiesProvider) {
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
