/*
 * Dagger factory that builds a WebCardRouter from two providers: one for the hosting Activity and
 * one for the WebCardSlothComponentHolder. Both dependencies are resolved only when get() is
 * called.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import android.app.Activity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebCardRouterFactory
    implements Factory<WebCardRouter>
{
    private final Provider<Activity> activityProvider;
    private final Provider<WebCardSlothComponentHolder> viewModelProvider;

    public WebCardRouterFactory(Provider<Activity> provider, Provider<WebCardSlothComponentHolder> provider1)
    {
        activityProvider = provider;
        viewModelProvider = provider1;
    }

    public static WebCardRouterFactory create(Provider<Activity> provider, Provider<WebCardSlothComponentHolder> provider1)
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
        // Both providers are asked on each call, and a new router is created every time. The
        // argument order, activity first and then the holder, must match the WebCardRouter
        // constructor.
        return provideInstance(activityProvider.get(), viewModelProvider.get());
    }
}
