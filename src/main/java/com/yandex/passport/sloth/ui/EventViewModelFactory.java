/*
 * Creates a UiEventHandler from an EventReporter, a SlothEventSender and SlothParams. The instance
 * get() resolves each provider and builds a new handler, while the static provideViewModel runs
 * the same construction with plain values.
 */
package com.yandex.passport.sloth.ui;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.data.SlothParams;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class EventViewModelFactory implements Factory<UiEventHandler> {
  private final Provider<EventReporter> eventReporterProvider;

  private final Provider<SlothEventSender> eventSenderProvider;

  /**
   * Source of the SlothParams given to the handler as its third argument.
   */
  private final Provider<SlothParams> paramsProvider;

  public EventViewModelFactory(Provider<EventReporter> eventReporterProvider,
      Provider<SlothEventSender> eventSenderProvider, Provider<SlothParams> paramsProvider) {
    this.eventReporterProvider = eventReporterProvider;
    this.eventSenderProvider = eventSenderProvider;
    this.paramsProvider = paramsProvider;
  }

  public static EventViewModelFactory create(Provider<EventReporter> eventReporterProvider,
      Provider<SlothEventSender> eventSenderProvider, Provider<SlothParams> paramsProvider) {
    return new EventViewModelFactory(eventReporterProvider, eventSenderProvider, paramsProvider);
  }

  public static UiEventHandler provideViewModel(EventReporter eventReporter,
      SlothEventSender eventSender, SlothParams params) {
    return new UiEventHandler(eventReporter, eventSender, params);
  }

  @Override
  public UiEventHandler get() {
    // Nothing is memoized: each call asks every provider again and yields a new UiEventHandler, so
    // sharing one handler needs a wrapping scoped provider.
    return provideViewModel(eventReporterProvider.get(), eventSenderProvider.get(), paramsProvider.get());
  }
}
