/*
 * Dagger factory that builds a SlothErrorProcessor from the EventReporter, the SlothEventSender
 * and the SlothCoroutineScope. The providers are captured at construction and resolved only when
 * get() runs, which forwards them by position through newInstance(). The component wraps this
 * factory in DoubleCheck, so each component creates one error processor, sharing the event sender
 * and scope with the finish processor.
 */
package com.yandex.passport.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsCommandFactory implements Factory<SlothErrorProcessor> {
    private final Provider<EventReporter> reportDelegateProvider;

    private final Provider<SlothEventSender> slothEventSenderProvider;

    private final Provider<SlothCoroutineScope> coroutineScopeProvider;

    public JsCommandFactory(
            Provider<EventReporter> reportDelegateProvider,
            Provider<SlothEventSender> slothEventSenderProvider,
            Provider<SlothCoroutineScope> coroutineScopeProvider
    ) {
        this.reportDelegateProvider = reportDelegateProvider;
        this.slothEventSenderProvider = slothEventSenderProvider;
        this.coroutineScopeProvider = coroutineScopeProvider;
    }

    public static JsCommandFactory create(
            Provider<EventReporter> reportDelegateProvider,
            Provider<SlothEventSender> slothEventSenderProvider,
            Provider<SlothCoroutineScope> coroutineScopeProvider
    ) {
        return new JsCommandFactory(reportDelegateProvider, slothEventSenderProvider, coroutineScopeProvider);
    }

    public static SlothErrorProcessor newInstance(
            EventReporter reportDelegate,
            SlothEventSender slothEventSender,
            SlothCoroutineScope coroutineScope
    ) {
        return new SlothErrorProcessor(reportDelegate, slothEventSender, coroutineScope);
    }

    @Override
    public SlothErrorProcessor get() {
        // Resolving here rather than at construction keeps creation deferred until something calls
        // get().
        return newInstance(reportDelegateProvider.get(), slothEventSenderProvider.get(), coroutineScopeProvider.get());
    }
}
