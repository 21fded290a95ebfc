/*
 * Builds ChooseAccountCommandPerformer objects, each around one SlothEventSender. The sender is
 * taken from the stored provider only when get() runs.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;

public final class NavigationPerformerFactory implements dagger.internal.Factory<ChooseAccountCommandPerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  public NavigationPerformerFactory(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    this.bridgeProvider = bridgeProvider;
  }

  public static NavigationPerformerFactory create(javax.inject.Provider<SlothEventSender> bridgeProvider) {
    return new NavigationPerformerFactory(bridgeProvider);
 }

  public static ChooseAccountCommandPerformer newInstance(SlothEventSender bridge) {
    return new ChooseAccountCommandPerformer(bridge);
  }

  @Override
  public ChooseAccountCommandPerformer get() {
    // Every call constructs a new performer around whatever sender the provider returns at that
    // point.
    return newInstance(bridgeProvider.get());
  }
}
