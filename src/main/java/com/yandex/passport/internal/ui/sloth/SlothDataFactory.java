/*
 * Hands Dagger the SlothParams carried by a SlothLaunchArgs. The args object is stored directly,
 * not behind a Provider, so every get() reads getParams() on the same instance.
 */
package com.yandex.passport.internal.ui.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothDataFactory implements Factory<SlothParams> {
    private final SlothLaunchArgs holder;

    public SlothDataFactory(SlothLaunchArgs slothLaunchArgs) {
        this.holder = slothLaunchArgs;
    }

    public static SlothDataFactory create(SlothLaunchArgs slothLaunchArgs) {
        return new SlothDataFactory(slothLaunchArgs);
    }

    /**
     * A null from getParams() makes Dagger's check throw NullPointerException instead of injecting
     * null.
     */
    public static SlothParams provide(SlothLaunchArgs slothLaunchArgs) {
        return Preconditions.checkNotNullFromProvides(slothLaunchArgs.getParams());
    }

    @Override
    public SlothParams get() {
        return provide(this.holder);
    }
}
