package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.sloth.performers.webcard.WebCardSlothPerformBinder;
import gc.e_2;
import id.a_2;

/**
 * Builds a WebCardPresenter from the binder held by presenterProvider; every get() call creates a
 * new presenter.
 */
public final class WebCardPresenterFactory
    implements e_2<WebCardPresenter>
{
    private final a_2<WebCardSlothPerformBinder> presenterProvider;

    public WebCardPresenterFactory(a_2<WebCardSlothPerformBinder> provider)
    {
        presenterProvider = provider;
    }

    public static WebCardPresenterFactory create(a_2<WebCardSlothPerformBinder> provider)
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
        // The binder is fetched from presenterProvider on each call and is not cached here.
        return provideInstance(presenterProvider.get());
    }
}
