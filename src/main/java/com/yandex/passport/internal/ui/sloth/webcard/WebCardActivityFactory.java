/*
 * Dagger factory that hands out the Activity stored in a WebCardSlothArgs instance, so the
 * activity can be injected wherever the web card graph needs one.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebCardActivityFactory
    implements Factory<Activity>
{
    private final WebCardSlothArgs module;

    public WebCardActivityFactory(WebCardSlothArgs webcardslothargs)
    {
        module = webcardslothargs;
    }

    public static WebCardActivityFactory create(WebCardSlothArgs webcardslothargs)
    {
        return new WebCardActivityFactory(webcardslothargs);
    }

    public static Activity provideInstance(WebCardSlothArgs webcardslothargs)
    {
        // checkNotNullFromProvides throws NullPointerException when getActivity() returns null, so
        // a missing activity fails at injection time instead of later inside a consumer.
        return Preconditions.checkNotNullFromProvides(webcardslothargs.getActivity());
    }

    @Override
    public Activity get()
    {
        // Each call reads the activity from the stored args again; nothing is cached here.
        return provideInstance(module);
    }
}
