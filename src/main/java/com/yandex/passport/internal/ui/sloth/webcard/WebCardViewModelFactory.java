/*
 * Dagger factory that builds a WebCardSlothComponentHolder from a SlothDependenciesFactory and an
 * ActivityWishConsumer. Each comes from its own provider, and both are resolved lazily in get().
 * The static provideInstance performs the same construction for callers that already hold both
 * values.
 */
package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebCardViewModelFactory
    implements Factory<WebCardSlothComponentHolder>
{
    /**
     * Despite its name, this provider supplies the SlothDependenciesFactory, which becomes the
     * holder's first constructor argument.
     */
    private final Provider<SlothDependenciesFactory> sessionProvider;
    /**
     * Supplies the ActivityWishConsumer, which becomes the holder's second constructor argument.
     */
    private final Provider<ActivityWishConsumer> paramsProvider;

    public WebCardViewModelFactory(Provider<SlothDependenciesFactory> provider, Provider<ActivityWishConsumer> provider1)
    {
        sessionProvider = provider;
        paramsProvider = provider1;
    }

    public static WebCardViewModelFactory create(Provider<SlothDependenciesFactory> provider, Provider<ActivityWishConsumer> provider1)
    {
        return new WebCardViewModelFactory(provider, provider1);
    }

    public static WebCardSlothComponentHolder provideInstance(SlothDependenciesFactory slothdependenciesfactory, ActivityWishConsumer activitywishconsumer)
    {
        return new WebCardSlothComponentHolder(slothdependenciesfactory, activitywishconsumer);
    }

    @Override
    public WebCardSlothComponentHolder get()
    {
        // Each call resolves both providers and returns a new holder rather than a shared
        // instance.
        return provideInstance(sessionProvider.get(), paramsProvider.get());
    }
}
