/*
 * Builds ShowDebugInfoCommandPerformer objects, each around one SlothEventSender. The sender is
 * taken from the stored provider only when get() runs.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class ReloadPerformerFactory implements dagger.internal.Factory<ShowDebugInfoCommandPerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public ReloadPerformerFactory(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static ReloadPerformerFactory create(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new ReloadPerformerFactory(bridgeProvider);
 }

  public static ShowDebugInfoCommandPerformer newInstance(SlothEventSender bridge) {
    return new ShowDebugInfoCommandPerformer(bridge);
  }

  @Override
  public ShowDebugInfoCommandPerformer get() {
    // Every call constructs a new performer; the factory keeps no performer of its own.
    return newInstance(bridgeProvider.get());
  }
}
