/*
 * Dagger factory that builds a SlothFinishProcessor from six providers, including params, the auth
 * delegate, a CookieHelper, the EventReporter, the event sender and the coroutine scope. The
 * constructor and create() only store the providers. get() resolves them and passes the values by
 * position through newInstance(). Each get() constructs a new processor; SlothComponents wraps
 * this factory in DoubleCheck, so a component hands out one.
 */
package com.yandex.passport.sloth;

import com.yandex.passport.sloth.data.SlothParams;
import com.yandex.passport.sloth.dependencies.AuthDelegate;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommandPerformerFactory implements Factory<SlothFinishProcessor> {
    private final Provider<SlothParams> paramsProvider;

    private final Provider<AuthDelegate> authDelegateProvider;

    /**
     * Supplies the CookieHelper that becomes the processor's third constructor argument.
     */
    private final Provider<CookieHelper> slothEnvironmentProvider;

    private final Provider<EventReporter> reportDelegateProvider;

    private final Provider<SlothEventSender> slothEventSenderProvider;

    private final Provider<SlothCoroutineScope> coroutineScopeProvider;

    public CommandPerformerFactory(
            Provider<SlothParams> paramsProvider,
            Provider<AuthDelegate> authDelegateProvider,
            Provider<CookieHelper> slothEnvironmentProvider,
            Provider<EventReporter> reportDelegateProvider,
            Provider<SlothEventSender> slothEventSenderProvider,
            Provider<SlothCoroutineScope> coroutineScopeProvider
    ) {
        this.paramsProvider = paramsProvider;
        this.authDelegateProvider = authDelegateProvider;
        this.slothEnvironmentProvider = slothEnvironmentProvider;
        this.reportDelegateProvider = reportDelegateProvider;
        this.slothEventSenderProvider = slothEventSenderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Static entry point used by the component; it only wraps the providers, so no dependency is
     * resolved yet.
     */
    public static CommandPerformerFactory create(
            Provider<SlothParams> paramsProvider,
            Provider<AuthDelegate> authDelegateProvider,
            Provider<CookieHelper> slothEnvironmentProvider,
            Provider<EventReporter> reportDelegateProvider,
            Provider<SlothEventSender> slothEventSenderProvider,
            Provider<SlothCoroutineScope> coroutineScopeProvider
    ) {
        return new CommandPerformerFactory(paramsProvider, authDelegateProvider, slothEnvironmentProvider, reportDelegateProvider, slothEventSenderProvider, coroutineScopeProvider);
    }

    /**
     * Callable directly without providers; every value is passed by position, so the order must
     * match the SlothFinishProcessor constructor.
     */
    public static SlothFinishProcessor newInstance(
            SlothParams params, AuthDelegate authDelegate,
            CookieHelper slothEnvironment, EventReporter reportDelegate,
            SlothEventSender slothEventSender, SlothCoroutineScope coroutineScope
    ) {
        return new SlothFinishProcessor(
                params, authDelegate, slothEnvironment, reportDelegate,
                slothEventSender,
                coroutineScope);
    }

    /**
     * Resolves all six providers left to right on each call, so a provider the component does not
     * cache yields a fresh dependency every time.
     */
    @Override
    public SlothFinishProcessor get() {
        return newInstance(paramsProvider.get(), authDelegateProvider.get(), slothEnvironmentProvider.get(),
                reportDelegateProvider.get(), slothEventSenderProvider.get(), coroutineScopeProvider.get());
    }
}
