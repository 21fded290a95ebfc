/*
 * Supplies LoginCredentialsPerformer objects to Dagger from a SmartLockProvider. get() queries the
 * stored javax.inject provider and newInstance() builds a new performer. PerformerRegistryFactory
 * accepts this performer type as smartLockPerformerProvider.
 */
package com.yandex.passport.internal.sloth.performers;

import com.yandex.passport.internal.sloth.smartlock.SmartLockProvider;

public final class SmartLockPerformerFactory implements dagger.internal.Factory<LoginCredentialsPerformer> {
  private final javax.inject.Provider<SmartLockProvider> smartLockProvider;

  public SmartLockPerformerFactory(javax.inject.Provider<SmartLockProvider> smartLockProvider) {
    this.smartLockProvider = smartLockProvider;
  }

  public static SmartLockPerformerFactory create(
      javax.inject.Provider<SmartLockProvider> smartLockProvider) {
    return new SmartLockPerformerFactory(smartLockProvider);
  }

  /**
   * Static path for callers that already hold a SmartLockProvider; it bypasses the injected
   * provider.
   */
  public static LoginCredentialsPerformer newInstance(SmartLockProvider smartLockProvider) {
    return new LoginCredentialsPerformer(smartLockProvider);
  }

  @Override
  public LoginCredentialsPerformer get() {
    return newInstance(smartLockProvider.get());
  }
}
