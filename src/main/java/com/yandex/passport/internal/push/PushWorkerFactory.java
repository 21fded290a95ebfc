/*
 * Builds a PassportPushRegistrationUseCase from CoroutineDispatchers, PreferenceStorage and a
 * GreatAgainPushSubscriptionManager. The first two are resolved when get runs. The manager is
 * handed over as a Lazy, so it is built only when the use case first asks for it.
 */
package com.yandex.passport.internal.push;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.storage.PreferenceStorage;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushWorkerFactory implements Factory<PassportPushRegistrationUseCase> {
  private final Provider<CoroutineDispatchers> coroutineDispatchers;

  private final Provider<PreferenceStorage> storage;

  private final Provider<GreatAgainPushSubscriptionManager> provider;

  public PushWorkerFactory(Provider<CoroutineDispatchers> coroutineDispatchers,
      Provider<PreferenceStorage> storage,
      Provider<GreatAgainPushSubscriptionManager> provider) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.storage = storage;
    this.provider = provider;
  }

  public static PushWorkerFactory create(Provider<CoroutineDispatchers> coroutineDispatchers,
      Provider<PreferenceStorage> storage,
      Provider<GreatAgainPushSubscriptionManager> provider) {
    return new PushWorkerFactory(coroutineDispatchers, storage, provider);
  }

  /**
   * Takes a Lazy rather than the Provider stored in the field, so direct callers must supply their
   * own deferred wrapper.
   */
  public static PassportPushRegistrationUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers, PreferenceStorage storage,
      Lazy<GreatAgainPushSubscriptionManager> provider) {
    return new PassportPushRegistrationUseCase(coroutineDispatchers, storage, provider);
  }

  @Override
  public PassportPushRegistrationUseCase get() {
    // DoubleCheck.lazy does not call the provider here. It calls it on the first Lazy.get, then
    // returns that same manager on later calls, with thread-safe double-checked locking. Each get
    // makes a new Lazy, so the manager is memoized per use case rather than shared between them.
    return newInstance(coroutineDispatchers.get(), storage.get(), DoubleCheck.lazy(provider));
  }
}
