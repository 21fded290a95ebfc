/*
 * Builds DeletedAccountAuthCommandPerformer objects from a SlothEventSender and a SlothParams. The
 * constructor stores both providers, and get() calls them, sender first. The SlothParams type is
 * the same one that CommandExecutorFactory and PagePerformerFactory take.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.data.SlothParams;

public final class LoginPerformerFactory implements dagger.internal.Factory<DeletedAccountAuthCommandPerformer> {
  private final javax.inject.Provider<SlothEventSender> bridgeProvider;

  private final javax.inject.Provider<SlothParams> storageProvider;

  public LoginPerformerFactory(
    javax.inject.Provider<SlothEventSender> bridgeProvider, javax.inject.Provider<SlothParams> storageProvider) {
    this.bridgeProvider = bridgeProvider;
    this.storageProvider = storageProvider;
  }

  public static LoginPerformerFactory create(
    javax.inject.Provider<SlothEventSender> bridgeProvider, javax.inject.Provider<SlothParams> storageProvider) {
    return new LoginPerformerFactory(bridgeProvider, storageProvider);
  }

  /**
   * The sender comes before the SlothParams here, which is the reverse of PagePerformerFactory.
   * This order has to match the performer's own constructor.
   */
  public static DeletedAccountAuthCommandPerformer newInstance(SlothEventSender bridge,
      SlothParams storage) {
    return new DeletedAccountAuthCommandPerformer(bridge, storage);
  }

  @Override
  public DeletedAccountAuthCommandPerformer get() {
    // Each call constructs a new performer from the values the providers return then.
    return newInstance(bridgeProvider.get(), storageProvider.get());
  }
}
