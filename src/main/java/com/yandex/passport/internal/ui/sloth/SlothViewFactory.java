package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.internal.ui.ErrorMapper;
import gc.e_2;
import id.a_2;

/**
 * Supplies CommonErrorStrings built from an ErrorMapper. A new object is created on every get()
 * call.
 */
public final class SlothViewFactory implements e_2<CommonErrorStrings> {
    private final a_2<ErrorMapper> provider;

    public SlothViewFactory(a_2<ErrorMapper> provider) {
        this.provider = provider;
    }

    public static SlothViewFactory create(a_2<ErrorMapper> provider) {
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
