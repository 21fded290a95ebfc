package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider;

/**
 * Builds LoginCredentialsPerformer from a SmartLockProvider. SmartLockFlowPerformerFactory takes
 * the same type, and each factory asks its own provider on get().
 */
public final class SmartLockPerformerFactory implements gc.e_2<LoginCredentialsPerformer> {
  private final id.a_2<SmartLockProvider> smartLockProvider;

  public SmartLockPerformerFactory(id.a_2<SmartLockProvider> smartLockProvider) {
    this.smartLockProvider = smartLockProvider;
  }

  public static SmartLockPerformerFactory create(
      id.a_2<SmartLockProvider> smartLockProvider) {
    return new SmartLockPerformerFactory(smartLockProvider);
  }

  public static LoginCredentialsPerformer newInstance(SmartLockProvider smartLockProvider) {
    return new LoginCredentialsPerformer(smartLockProvider);
  }

  @Override
  public LoginCredentialsPerformer get() {
    return newInstance(smartLockProvider.get());
  }
}
