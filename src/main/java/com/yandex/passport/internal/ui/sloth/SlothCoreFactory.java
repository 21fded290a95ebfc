package com.yandex.passport.internal.ui.sloth;

import android.app.Activity;

import gc.e_2;
import id.a_2;

/**
 * Builds an ActivityWishConsumer bound to the supplied Activity, asking for the Activity again on
 * each get().
 */
public final class SlothCoreFactory implements e_2<ActivityWishConsumer> {
    private final a_2<Activity> provider;

    public SlothCoreFactory(a_2<Activity> provider) {
        this.provider = provider;
    }

    public static SlothCoreFactory create(a_2<Activity> provider) {
        return new SlothCoreFactory(provider);
    }

    public static ActivityWishConsumer provide(Activity activity) {
        return new ActivityWishConsumer(activity);
    }

    @Override
    public ActivityWishConsumer get() {
        return provide(provider.get());
    }
}
