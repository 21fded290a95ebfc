/*
 * Builds StorePhoneNumberCommandPerformer objects, each around one SlothEventSender. The sender is
 * taken from the stored provider only when get() runs.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class ResizePerformerFactory implements dagger.internal.Factory<StorePhoneNumberCommandPerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public ResizePerformerFactory(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static ResizePerformerFactory create(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new ResizePerformerFactory(bridgeProvider);
  }

  public static StorePhoneNumberCommandPerformer newInstance(SlothEventSender bridge) {
    return new StorePhoneNumberCommandPerformer(bridge);
  }

  @Override
  public StorePhoneNumberCommandPerformer get() {
    // Every call constructs a new performer around whatever sender the provider returns at that
    // point.
    return newInstance(bridgeProvider.get());
  }
}
