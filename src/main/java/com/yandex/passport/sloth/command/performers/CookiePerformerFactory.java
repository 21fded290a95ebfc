package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

/**
 * Builds a new CookiePerformer around the event sender on every get(). The factory holds no state
 * besides that provider.
 */
public final class CookiePerformerFactory implements gc.e_2<CookiePerformer> {
  private final id.a_2<SlothEventSender> bridgeProvider;

  public CookiePerformerFactory(id.a_2<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static CookiePerformerFactory create(id.a_2<SlothEventSender> bridgeProvider) {
    return new CookiePerformerFactory(bridgeProvider);
 }

  public static CookiePerformer newInstance(SlothEventSender bridge) {
    return new CookiePerformer(bridge);
  }

  @Override
  public CookiePerformer get() {
    return newInstance(bridgeProvider.get());
  }
}
