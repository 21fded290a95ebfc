/*
 * Wraps the Activity from its Provider in a new ActivityWishConsumer on each get(). The factory
 * keeps no instance of its own, so repeated calls yield distinct consumers.
 */
package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SlothCoreFactory implements Factory<ActivityWishConsumer> {
    private final Provider<Activity> provider;

    public SlothCoreFactory(Provider<Activity> provider) {
        this.provider = provider;
    }

    public static SlothCoreFactory create(Provider<Activity> provider) {
        return new SlothCoreFactory(provider);
    }

    public static ActivityWishConsumer provide(Activity activity) {
        return new ActivityWishConsumer(activity);
    }

    @Override
    public ActivityWishConsumer get() {
        // The Activity is resolved lazily here at call time, not when the factory is constructed.
        return provide(provider.get());
    }
}
