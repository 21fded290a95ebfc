/*
 * Dagger factory that exposes the SlothParams stored in a WebCardSlothArgs instance as an
 * injectable value, rejecting a null result.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.sloth.data.SlothParams;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WebCardSlothDataFactory
    implements Factory<SlothParams>
{
    private final WebCardSlothArgs module;

    public WebCardSlothDataFactory(WebCardSlothArgs webcardslothargs)
    {
        module = webcardslothargs;
    }

    public static WebCardSlothDataFactory create(WebCardSlothArgs webcardslothargs)
    {
        return new WebCardSlothDataFactory(webcardslothargs);
    }

    public static SlothParams provideInstance(WebCardSlothArgs webcardslothargs)
    {
        // If getParams() returns null, checkNotNullFromProvides throws NullPointerException, so
        // consumers never receive null params from this binding.
        return Preconditions.checkNotNullFromProvides(webcardslothargs.getParams());
    }

    @Override
    public SlothParams get()
    {
        // Delegates to the static provider using the args captured at construction.
        return provideInstance(module);
    }
}
