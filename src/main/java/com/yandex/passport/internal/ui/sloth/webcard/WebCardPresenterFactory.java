/*
 * Dagger factory that builds a WebCardPresenter around a WebCardSlothPerformBinder taken from a
 * provider. Generated code can also call the static provideInstance directly when it already holds
 * a binder.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebCardPresenterFactory
    implements Factory<WebCardPresenter>
{
    private final Provider<WebCardSlothPerformBinder> presenterProvider;

    public WebCardPresenterFactory(Provider<WebCardSlothPerformBinder> provider)
    {
        presenterProvider = provider;
    }

    public static WebCardPresenterFactory create(Provider<WebCardSlothPerformBinder> provider)
    {
        return new WebCardPresenterFactory(provider);
    }

    public static WebCardPresenter provideInstance(WebCardSlothPerformBinder webcardslothperformbinder)
    {
        return new WebCardPresenter(webcardslothperformbinder);
    }

    @Override
    public WebCardPresenter get()
    {
        // The provider is queried on every call, so each get() builds a new WebCardPresenter
        // around whatever binder the provider returns at that moment.
        return provideInstance(presenterProvider.get());
    }
}
