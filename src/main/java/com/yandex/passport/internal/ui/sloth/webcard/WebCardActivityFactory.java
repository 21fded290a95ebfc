package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;
import gc.e_2;
import gc.h_2;

/**
 * Supplies the Activity stored in the WebCardSlothArgs given at construction. get() reads it from
 * those args on every call.
 */
public final class WebCardActivityFactory
    implements e_2<Activity>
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
        return h_2.d(webcardslothargs.getActivity());
    }

    @Override
    public Activity get()
    {
        return provideInstance(module);
    }
}
