/*
 * Dagger factory creating a SlothCoroutineScope from the coroutine dispatchers and the
 * EventReporter. get() resolves both providers and builds a new scope each time. The component
 * caches the result, so the finish processor, the error processor and the session share one scope.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CoroutineFactory implements Factory<SlothCoroutineScope> {
    private final Provider<CoroutineDispatchers> dispatchersProvider;

    /**
     * Supplies the EventReporter passed as the scope's second argument.
     */
    private final Provider<EventReporter> reportDelegateProvider;

    public CoroutineFactory(Provider<CoroutineDispatchers> dispatchersProvider,
                            Provider<EventReporter> reportDelegateProvider) {
        this.dispatchersProvider = dispatchersProvider;
        this.reportDelegateProvider = reportDelegateProvider;
    }

    public static CoroutineFactory create(Provider<CoroutineDispatchers> dispatchersProvider,
                                          Provider<EventReporter> reportDelegateProvider) {
        return new CoroutineFactory(dispatchersProvider, reportDelegateProvider);
    }

    public static SlothCoroutineScope newInstance(CoroutineDispatchers dispatchers,
                                                  EventReporter reportDelegate) {
        return new SlothCoroutineScope(dispatchers, reportDelegate);
    }

    @Override
    public SlothCoroutineScope get() {
        return newInstance(dispatchersProvider.get(), reportDelegateProvider.get());
    }
}
