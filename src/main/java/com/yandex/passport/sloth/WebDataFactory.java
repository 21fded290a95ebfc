/*
 * Dagger factory producing a SlothEventSender around the EventReporter. Each get() builds a new
 * sender, and the component's DoubleCheck wrapper makes one sender that the performers, processors
 * and session share.
 */
package com.yandex.passport.sloth;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class WebDataFactory implements Factory<SlothEventSender> {
    private final Provider<EventReporter> reportDelegateProvider;

    public WebDataFactory(Provider<EventReporter> reportDelegateProvider) {
        this.reportDelegateProvider = reportDelegateProvider;
    }

    public static WebDataFactory create(Provider<EventReporter> reportDelegateProvider) {
        return new WebDataFactory(reportDelegateProvider);
    }

    public static SlothEventSender newInstance(EventReporter reportDelegate) {
        return new SlothEventSender(reportDelegate);
    }

    @Override
    public SlothEventSender get() {
        return newInstance(reportDelegateProvider.get());
    }
}
