/*
 * Builds CloseCommandPerformer objects, each around one SlothEventSender. The sender is taken from
 * the stored provider only when get() runs, since create and the constructor just keep the
 * provider.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class AccountPerformerFactory implements dagger.internal.Factory<CloseCommandPerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public AccountPerformerFactory(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static AccountPerformerFactory create(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new AccountPerformerFactory(bridgeProvider);
  }

  public static CloseCommandPerformer newInstance(SlothEventSender bridge) {
    return new CloseCommandPerformer(bridge);
  }

  @Override
  public CloseCommandPerformer get() {
    // Returns a new performer on every call, holding whatever sender the provider returns at that
    // moment.
    return newInstance(bridgeProvider.get());
  }
}
