package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

/**
 * Yields CloseCommandPerformer wrapped around the event sender. No instance is kept, so every
 * get() returns a new one.
 */
public final class AccountPerformerFactory implements gc.e_2<CloseCommandPerformer> {
  private final id.a_2<SlothEventSender> bridgeProvider;

  public AccountPerformerFactory(id.a_2<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static AccountPerformerFactory create(id.a_2<SlothEventSender> bridgeProvider) {
    return new AccountPerformerFactory(bridgeProvider);
  }

  public static CloseCommandPerformer newInstance(SlothEventSender bridge) {
    return new CloseCommandPerformer(bridge);
  }

  @Override
  public CloseCommandPerformer get() {
    return newInstance(bridgeProvider.get());
  }
}
