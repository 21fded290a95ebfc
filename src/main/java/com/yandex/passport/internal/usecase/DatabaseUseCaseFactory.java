package com.yandex.passport.internal.usecase;

import com.yandex.passport.common.coroutine.CoroutineDispatchers;
import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.features.UnloggedChildrenFeature;

/**
 * Produces GetChildrenAccountsUseCase from dispatchers, the database helper and
 * UnloggedChildrenFeature. Each get() makes a new one.
 */
public final class DatabaseUseCaseFactory implements gc.e_2<GetChildrenAccountsUseCase> {
  private final id.a_2<CoroutineDispatchers> coroutineDispatchers;

  private final id.a_2<DatabaseHelper> database;

  private final id.a_2<UnloggedChildrenFeature> features;

  public DatabaseUseCaseFactory(id.a_2<CoroutineDispatchers> coroutineDispatchers,
      id.a_2<DatabaseHelper> database, id.a_2<UnloggedChildrenFeature> features) {
    this.coroutineDispatchers = coroutineDispatchers;
    this.database = database;
    this.features = features;
  }

  public static DatabaseUseCaseFactory create(
      id.a_2<CoroutineDispatchers> coroutineDispatchers, id.a_2<DatabaseHelper> database,
      id.a_2<UnloggedChildrenFeature> features) {
    return new DatabaseUseCaseFactory(coroutineDispatchers, database, features);
  }

  /**
   * Arguments follow that constructor's order. Each has its own type, so a mismatch fails to
   * compile.
   */
  public static GetChildrenAccountsUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      DatabaseHelper database, UnloggedChildrenFeature features) {
    return new GetChildrenAccountsUseCase(coroutineDispatchers, database, features);
  }

  @Override
  public GetChildrenAccountsUseCase get() {
    return newInstance(coroutineDispatchers.get(), database.get(), features.get());
  }
}
