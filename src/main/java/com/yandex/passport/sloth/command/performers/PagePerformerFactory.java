/*
 * Builds ReadyCommandPerformer objects, which need the most inputs of the performer factories
 * here: SlothParams, a SlothEventSender, an EventReporter and a RegTypeResolver. The constructor
 * only stores the four providers. get() calls them in that order and passes the values to
 * newInstance, which invokes the ReadyCommandPerformer constructor.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.RegTypeResolver;
import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.data.SlothParams;

public final class PagePerformerFactory implements dagger.internal.Factory<ReadyCommandPerformer> {
  private final javax.inject.Provider<SlothParams> storageProvider;

  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  private final javax.inject.Provider<EventReporter> sessionProvider;

  private final javax.inject.Provider<RegTypeResolver> analyticsProvider;

  public PagePerformerFactory(
    javax.inject.Provider<SlothParams> storageProvider,
    javax.inject.Provider<SlothEventSender> bridgeProvider,
    javax.inject.Provider<EventReporter> sessionProvider,
    javax.inject.Provider<RegTypeResolver> analyticsProvider) {
    this.storageProvider = storageProvider;
    this.bridgeProvider = bridgeProvider;
    this.sessionProvider = sessionProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PagePerformerFactory create(
    javax.inject.Provider<SlothParams> storageProvider,
    javax.inject.Provider<SlothEventSender> bridgeProvider,
    javax.inject.Provider<EventReporter> sessionProvider,
    javax.inject.Provider<RegTypeResolver> analyticsProvider) {
    return new PagePerformerFactory(storageProvider, bridgeProvider, sessionProvider, analyticsProvider);
 }

  /**
   * The four arguments are forwarded by position, SlothParams first and RegTypeResolver last.
   * Their types all differ, so an order mismatch with the constructor shows up as a compile error.
   */
  public static ReadyCommandPerformer newInstance(SlothParams storage, SlothEventSender bridge,
      EventReporter session, RegTypeResolver analytics) {
    return new ReadyCommandPerformer(storage, bridge, session, analytics);
  }

  @Override
  public ReadyCommandPerformer get() {
    // The providers are called left to right. If one throws, the later ones are skipped and no
    // performer is built; otherwise each call returns a new performer.
    return newInstance(storageProvider.get(), bridgeProvider.get(), sessionProvider.get(), analyticsProvider.get());
  }
}
