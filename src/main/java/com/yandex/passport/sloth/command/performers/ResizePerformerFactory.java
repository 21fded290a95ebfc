package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

/**
 * Yields StorePhoneNumberCommandPerformer around the event sender. A new performer is built on
 * every get() call.
 */
public final class ResizePerformerFactory implements gc.e_2<StorePhoneNumberCommandPerformer> {
  private final id.a_2<SlothEventSender> bridgeProvider;

  public ResizePerformerFactory(id.a_2<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static ResizePerformerFactory create(id.a_2<SlothEventSender> bridgeProvider) {
    return new ResizePerformerFactory(bridgeProvider);
  }

  public static StorePhoneNumberCommandPerformer newInstance(SlothEventSender bridge) {
    return new StorePhoneNumberCommandPerformer(bridge);
  }

  @Override
  public StorePhoneNumberCommandPerformer get() {
    return newInstance(bridgeProvider.get());
  }
}
