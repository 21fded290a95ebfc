package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.RegTypeResolver;
import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.data.SlothParams;

/**
 * Yields ReadyCommandPerformer, the performer with the most dependencies here. It takes the launch
 * params, the event sender, the event reporter and a RegTypeResolver.
 */
public final class PagePerformerFactory implements gc.e_2<ReadyCommandPerformer> {
  private final id.a_2<SlothParams> storageProvider;

  private final id.a_2<SlothEventSender> bridgeProvider;

  private final id.a_2<EventReporter> sessionProvider;

  private final id.a_2<RegTypeResolver> analyticsProvider;

  public PagePerformerFactory(
    id.a_2<SlothParams> storageProvider,
    id.a_2<SlothEventSender> bridgeProvider,
    id.a_2<EventReporter> sessionProvider,
    id.a_2<RegTypeResolver> analyticsProvider) {
    this.storageProvider = storageProvider;
    this.bridgeProvider = bridgeProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PagePerformerFactory create(
    id.a_2<SlothParams> storageProvider,
    id.a_2<SlothEventSender> bridgeProvider,
    id.a_2<EventReporter> sessionProvider,
    id.a_2<RegTypeResolver> analyticsProvider) {
    return new PagePerformerFactory(storageProvider, bridgeProvider, sessionProvider, analyticsProvider);
 }

  /**
   * The order is params, sender, reporter, resolver. The provider-based get() follows it, so the
   * providers are queried in that same sequence.
   */
  public static ReadyCommandPerformer newInstance(SlothParams storage, SlothEventSender bridge,
      EventReporter session, RegTypeResolver analytics) {
    return new ReadyCommandPerformer(storage, bridge, session, analytics);
  }

  @Override
  public ReadyCommandPerformer get() {
    return newInstance(storageProvider.get(), bridgeProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
