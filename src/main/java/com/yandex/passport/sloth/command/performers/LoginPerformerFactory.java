package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.SlothEventSender;
import com.yandex.passport.sloth.data.SlothParams;

/**
 * Yields DeletedAccountAuthCommandPerformer. Among these performer factories, it is the only one
 * that also takes the SlothParams.
 */
public final class LoginPerformerFactory implements gc.e_2<DeletedAccountAuthCommandPerformer> {
  private final id.a_2<SlothEventSender> bridgeProvider;

  private final id.a_2<SlothParams> storageProvider;

  public LoginPerformerFactory(
    id.a_2<SlothEventSender> bridgeProvider, id.a_2<SlothParams> storageProvider) {
    this.bridgeProvider = bridgeProvider;
    this.storageProvider = storageProvider;
  }

  public static LoginPerformerFactory create(
    id.a_2<SlothEventSender> bridgeProvider, id.a_2<SlothParams> storageProvider) {
    return new LoginPerformerFactory(bridgeProvider, storageProvider);
  }

  /**
   * The event sender comes first and the params second, and get() asks the providers in that
   * order.
   */
  public static DeletedAccountAuthCommandPerformer newInstance(SlothEventSender bridge,
      SlothParams storage) {
    return new DeletedAccountAuthCommandPerformer(bridge, storage);
  }

  @Override
  public DeletedAccountAuthCommandPerformer get() {
    return newInstance(bridgeProvider.get(), storageProvider.get());
  }
}
