/*
 * Builds FinishWithUrlCommandPerformer objects, each around one SlothEventSender. The sender is
 * taken from the stored provider only when get() runs.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class LogoutPerformerFactory implements dagger.internal.Factory<FinishWithUrlCommandPerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public LogoutPerformerFactory(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static LogoutPerformerFactory create(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new LogoutPerformerFactory(bridgeProvider);
 }

  public static FinishWithUrlCommandPerformer newInstance(SlothEventSender bridge) {
    return new FinishWithUrlCommandPerformer(bridge);
  }

  @Override
  public FinishWithUrlCommandPerformer get() {
    // Every call constructs a new performer; the factory keeps no performer of its own.
    return newInstance(bridgeProvider.get());
  }
}
