package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;
import gc.e_2;
import id.a_2;

/**
 * Creates a new WebCardRouter on every get(). viewModelProvider supplies a
 * WebCardSlothComponentHolder, so the router gets that holder together with the Activity from
 * activityProvider.
 */
public final class WebCardRouterFactory
    implements e_2<WebCardRouter>
{
    private final a_2<Activity> activityProvider;
    private final a_2<WebCardSlothComponentHolder> viewModelProvider;

    public WebCardRouterFactory(a_2<Activity> provider, a_2<WebCardSlothComponentHolder> provider1)
    {
        activityProvider = provider;
        viewModelProvider = provider1;
    }

    public static WebCardRouterFactory create(a_2<Activity> provider, a_2<WebCardSlothComponentHolder> provider1)
    {
        return new WebCardRouterFactory(provider, provider1);
    }

    public static WebCardRouter provideInstance(Activity activity, WebCardSlothComponentHolder webcardslothcomponentholder)
    {
        return new WebCardRouter(activity, webcardslothcomponentholder);
    }

    @Override
    public WebCardRouter get()
    {
        return provideInstance(activityProvider.get(), viewModelProvider.get());
    }
}
