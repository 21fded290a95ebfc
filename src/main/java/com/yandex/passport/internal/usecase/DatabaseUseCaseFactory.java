/*
 * Dagger factory for GetChildrenAccountsUseCase, combining coroutine dispatchers, a DatabaseHelper
 * and an UnloggedChildrenFeature. The constructor only stores the providers; they are queried in
 * get(), which builds a new use case on each call through newInstance.
 */
package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.UnloggedChildrenFeature;

public final class DatabaseUseCaseFactory implements dagger.internal.Factory<GetChildrenAccountsUseCase> {
  private final javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers;

  private final javax.inject.Provider<DatabaseHelper> database;

  private final javax.inject.Provider<UnloggedChildrenFeature> features;

  /**
   * No provider is called here, so creating the factory does not touch the database.
   */
  public DatabaseUseCaseFactory(javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers,
      javax.inject.Provider<DatabaseHelper> database, javax.inject.Provider<UnloggedChildrenFeature> features) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.database = database;
    this.features = features;
  }

  public static DatabaseUseCaseFactory create(
      javax.inject.Provider<CoroutineDispatchers> coroutineDispatchers, javax.inject.Provider<DatabaseHelper> database,
      javax.inject.Provider<UnloggedChildrenFeature> features) {
    return new DatabaseUseCaseFactory(coroutineDispatchers, database, features);
  }

  public static GetChildrenAccountsUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      DatabaseHelper database, UnloggedChildrenFeature features) {
    return new GetChildrenAccountsUseCase(coroutineDispatchers, database, features);
  }

  @Override
  public GetChildrenAccountsUseCase get() {
    // The providers are called in argument order, dispatchers then database then features, and a
    // failure in any one stops construction.
    return newInstance(coroutineDispatchers.get(), database.get(), features.get());
  }
}
