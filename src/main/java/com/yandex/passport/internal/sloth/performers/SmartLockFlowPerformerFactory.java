package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider;

/**
 * Builds SaveLoginCredentialsPerformer from a SmartLockProvider, the same input
 * LoginCredentialsPerformer uses. A new performer is constructed on every get() call.
 */
public final class SmartLockFlowPerformerFactory implements gc.e_2<SaveLoginCredentialsPerformer> {
  private final id.a_2<SmartLockProvider> smartLockProvider;

  public SmartLockFlowPerformerFactory(id.a_2<SmartLockProvider> smartLockProvider) {
    this.smartLockProvider = smartLockProvider;
  }

  public static SmartLockFlowPerformerFactory create(
      id.a_2<SmartLockProvider> smartLockProvider) {
    return new SmartLockFlowPerformerFactory(smartLockProvider);
  }

  public static SaveLoginCredentialsPerformer newInstance(SmartLockProvider smartLockProvider) {
    return new SaveLoginCredentialsPerformer(smartLockProvider);
  }

  @Override
  public SaveLoginCredentialsPerformer get() {
    return newInstance(smartLockProvider.get());
  }
}
