package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

/**
 * Yields ShowDebugInfoCommandPerformer around the event sender. Each get() builds a new performer
 * from whatever the provider returns.
 */
public final class ReloadPerformerFactory implements gc.e_2<ShowDebugInfoCommandPerformer> {
  private final id.a_2<SlothEventSender> bridgeProvider;

  public ReloadPerformerFactory(id.a_2<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static ReloadPerformerFactory create(id.a_2<SlothEventSender> bridgeProvider) {
    return new ReloadPerformerFactory(bridgeProvider);
 }

  public static ShowDebugInfoCommandPerformer newInstance(SlothEventSender bridge) {
    return new ShowDebugInfoCommandPerformer(bridge);
  }

  @Override
  public ShowDebugInfoCommandPerformer get() {
    return newInstance(bridgeProvider.get());
  }
}
