package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.EventReporter;
import com.yandex.passport.sloth.SlothEventSender;

/**
 * Yields SocialAuthCommandPerformer, which needs both the event reporter and the event sender.
 */
public final class ErrorPerformerFactory implements gc.e_2<SocialAuthCommandPerformer> {
  private final id.a_2<EventReporter> sessionProvider;

  private final id.a_2<SlothEventSender> bridgeProvider;

  public ErrorPerformerFactory(
    id.a_2<EventReporter> sessionProvider,
    id.a_2<SlothEventSender> bridgeProvider) {
    this.sessionProvider = sessionProvider;
    this.bridgeProvider = bridgeProvider;
  }

  public static ErrorPerformerFactory create(
    id.a_2<EventReporter> sessionProvider,
    id.a_2<SlothEventSender> bridgeProvider) {
    return new ErrorPerformerFactory(sessionProvider, bridgeProvider);
 }

  /**
   * The reporter comes first and the sender second. Keep get() passing them in this same order.
   */
  public static SocialAuthCommandPerformer newInstance(EventReporter session,
      SlothEventSender bridge) {
    return new SocialAuthCommandPerformer(session, bridge);
  }

  @Override
  public SocialAuthCommandPerformer get() {
    return newInstance(sessionProvider.get(), bridgeProvider.get());
  }
}
