/*
 * Builds CookiePerformer objects, each wrapping one SlothEventSender taken from the provider when
 * get() runs. Nothing is resolved at construction.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class CookiePerformerFactory implements dagger.internal.Factory<CookiePerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public CookiePerformerFactory(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static CookiePerformerFactory create(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new CookiePerformerFactory(bridgeProvider);
 }

  public static CookiePerformer newInstance(SlothEventSender bridge) {
    return new CookiePerformer(bridge);
  }

  @Override
  public CookiePerformer get() {
    // Each call makes a new CookiePerformer; the factory keeps none of its own.
    return newInstance(bridgeProvider.get());
  }
}
