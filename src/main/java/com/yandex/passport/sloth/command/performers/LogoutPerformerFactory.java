package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

/**
 * Yields FinishWithUrlCommandPerformer, built around the event sender that the provider returns at
 * each get() call.
 */
public final class LogoutPerformerFactory implements gc.e_2<FinishWithUrlCommandPerformer> {
  private final id.a_2<SlothEventSender> bridgeProvider;

  public LogoutPerformerFactory(id.a_2<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static LogoutPerformerFactory create(id.a_2<SlothEventSender> bridgeProvider) {
    return new LogoutPerformerFactory(bridgeProvider);
 }

  public static FinishWithUrlCommandPerformer newInstance(SlothEventSender bridge) {
    return new FinishWithUrlCommandPerformer(bridge);
  }

  @Override
  public FinishWithUrlCommandPerformer get() {
    return newInstance(bridgeProvider.get());
  }
}
