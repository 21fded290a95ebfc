/*
 * Builds a SubscriptionEnqueuePerformer from four providers: Android Context, CoroutineScopes,
 * CoroutineDispatchers and PassportPushRegistrationUseCase. The constructor and create only keep
 * the providers. get resolves them and hands the results to newInstance. A new performer is
 * constructed on every call.
 */
package com.yandex.passport.internal.push;

import android.content.Context;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.common.coroutine.CoroutineScopes;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PushManagerFactory implements Factory<SubscriptionEnqueuePerformer> {
  private final Provider<Context> context;

  /**
   * Despite its name, this field holds the CoroutineScopes provider, while coroutineProvider holds
   * CoroutineDispatchers. Parameter position, not name, decides which constructor slot each one
   * fills.
   */
  private final Provider<CoroutineScopes> dispatchers;

  private final Provider<CoroutineDispatchers> coroutineProvider;

  private final Provider<PassportPushRegistrationUseCase> pushWorker;

  public PushManagerFactory(Provider<Context> context, Provider<CoroutineScopes> dispatchers,
      Provider<CoroutineDispatchers> coroutineProvider,
      Provider<PassportPushRegistrationUseCase> pushWorker) {
    this.context = context;
    this.dispatchers = dispatchers;
    this.coroutineProvider = coroutineProvider;
    this.pushWorker = pushWorker;
  }

  public static PushManagerFactory create(Provider<Context> context,
      Provider<CoroutineScopes> dispatchers, Provider<CoroutineDispatchers> coroutineProvider,
      Provider<PassportPushRegistrationUseCase> pushWorker) {
    return new PushManagerFactory(context, dispatchers, coroutineProvider, pushWorker);
  }

  public static SubscriptionEnqueuePerformer newInstance(Context context,
      CoroutineScopes dispatchers, CoroutineDispatchers coroutineProvider,
      PassportPushRegistrationUseCase pushWorker) {
    return new SubscriptionEnqueuePerformer(context, dispatchers, coroutineProvider, pushWorker);
  }

  @Override
  public SubscriptionEnqueuePerformer get() {
    // Resolving pushWorker here builds or fetches the registration use case at the moment the
    // performer is created.
    return newInstance(context.get(), dispatchers.get(), coroutineProvider.get(), pushWorker.get());
  }
}
