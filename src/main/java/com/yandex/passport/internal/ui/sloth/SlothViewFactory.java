/*
 * Builds CommonErrorStrings around an ErrorMapper fetched from its Provider. Each get() creates a
 * fresh CommonErrorStrings and fetches the mapper anew as well.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.ui.ErrorMapper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothViewFactory implements Factory<CommonErrorStrings> {
    private final Provider<ErrorMapper> provider;

    public SlothViewFactory(Provider<ErrorMapper> provider) {
        this.provider = provider;
    }

    public static SlothViewFactory create(Provider<ErrorMapper> provider) {
        return new SlothViewFactory(provider);
    }

    public static CommonErrorStrings provide(ErrorMapper errorMapper) {
        return new CommonErrorStrings(errorMapper);
    }

    @Override
    public CommonErrorStrings get() {
        return provide(provider.get());
    }
}
