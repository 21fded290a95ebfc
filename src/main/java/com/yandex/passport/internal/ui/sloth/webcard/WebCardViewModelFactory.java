package com.yandex.passport.internal.ui.sloth.webcard;

import com.yandex.passport.internal.ui.sloth.ActivityWishConsumer;
import com.yandex.passport.internal.ui.sloth.SlothDependenciesFactory;
import gc.e_2;
import id.a_2;

/**
 * Creates a new WebCardSlothComponentHolder on every get(). Despite the field names,
 * sessionProvider supplies the SlothDependenciesFactory and paramsProvider supplies the
 * ActivityWishConsumer.
 */
public final class WebCardViewModelFactory
    implements e_2<WebCardSlothComponentHolder>
{
    private final a_2<SlothDependenciesFactory> sessionProvider;
    private final a_2<ActivityWishConsumer> paramsProvider;

    public WebCardViewModelFactory(a_2<SlothDependenciesFactory> provider, a_2<ActivityWishConsumer> provider1)
    {
        sessionProvider = provider;
        paramsProvider = provider1;
    }

    public static WebCardViewModelFactory create(a_2<SlothDependenciesFactory> provider, a_2<ActivityWishConsumer> provider1)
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
        // Both sources are read on every call, in the holder's constructor argument order.
        return provideInstance(sessionProvider.get(), paramsProvider.get());
    }
}
