package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import gc.e_2;
import gc.h_2;

/**
 * Supplies the SlothParams held by SlothLaunchArgs, calling getParams() afresh each time get()
 * runs.
 */
public final class SlothDataFactory implements e_2<SlothParams> {
    private final SlothLaunchArgs holder;

    public SlothDataFactory(SlothLaunchArgs slothLaunchArgs) {
        this.holder = slothLaunchArgs;
    }

    public static SlothDataFactory create(SlothLaunchArgs slothLaunchArgs) {
        return new SlothDataFactory(slothLaunchArgs);
    }

    public static SlothParams provide(SlothLaunchArgs slothLaunchArgs) {
        return h_2.d(slothLaunchArgs.getParams());
    }

    @Override
    public SlothParams get() {
        return provide(this.holder);
    }
}
