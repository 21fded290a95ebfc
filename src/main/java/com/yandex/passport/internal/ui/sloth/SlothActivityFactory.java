/*
 * Supplies the Activity held by a SlothLaunchArgs to Dagger. The args object is stored directly,
 * so each get() asks that same object again rather than caching a result.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SlothActivityFactory implements Factory<Activity> {
    private final SlothLaunchArgs holder;

    public SlothActivityFactory(SlothLaunchArgs slothLaunchArgs) {
        this.holder = slothLaunchArgs;
    }

    public static SlothActivityFactory create(SlothLaunchArgs slothLaunchArgs) {
        return new SlothActivityFactory(slothLaunchArgs);
    }

    /**
     * Dagger's check throws NullPointerException when getActivity() returns null, because this
     * binding is not nullable.
     */
    public static Activity provide(SlothLaunchArgs slothLaunchArgs) {
        return Preconditions.checkNotNullFromProvides(slothLaunchArgs.getActivity());
    }

    @Override
    public Activity get() {
        return provide(this.holder);
    }
}
