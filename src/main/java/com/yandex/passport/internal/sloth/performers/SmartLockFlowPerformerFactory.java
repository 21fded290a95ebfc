/*
 * Creates SaveLoginCredentialsPerformer objects for Dagger around a SmartLockProvider. get() takes
 * the provider's value and newInstance() wraps it. SmartLockPerformerFactory builds
 * LoginCredentialsPerformer from the same SmartLockProvider type, and PerformerRegistryFactory
 * accepts both performer types.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider;

public final class SmartLockFlowPerformerFactory implements dagger.internal.Factory<SaveLoginCredentialsPerformer> {
  /**
   * This javax.inject provider yields a SmartLockProvider instance, and that instance is what the
   * performer receives.
   */
  private final javax.inject.Provider<SmartLockProvider> smartLockProvider;

  public SmartLockFlowPerformerFactory(javax.inject.Provider<SmartLockProvider> smartLockProvider) {
    this.smartLockProvider = smartLockProvider;
  }

  public static SmartLockFlowPerformerFactory create(
      javax.inject.Provider<SmartLockProvider> smartLockProvider) {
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
