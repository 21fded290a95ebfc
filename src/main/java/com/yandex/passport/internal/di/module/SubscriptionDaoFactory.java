/*
 * Supplies SubscriptionDao by resolving a DatabaseHelper and passing it to
 * DatabaseModule.provideSubscriptionDao, which wraps that helper in a new SubscriptionDaoImpl. The
 * factory stores references only, so every get() call yields a new DAO object.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SubscriptionDaoFactory implements Factory<SubscriptionDao> {
  private final DatabaseModule module;

  private final Provider<DatabaseHelper> databaseHelper;

  public SubscriptionDaoFactory(DatabaseModule module, Provider<DatabaseHelper> databaseHelper) {
    this.module = module;
    this.databaseHelper = databaseHelper;
  }

  public static SubscriptionDaoFactory create(DatabaseModule module,
      Provider<DatabaseHelper> databaseHelper) {
    return new SubscriptionDaoFactory(module, databaseHelper);
  }

  /**
   * Proxies {@link DatabaseModule#provideSubscriptionDao(DatabaseHelper)}.
   */
  public static SubscriptionDao proxyProvideSubscriptionDao(DatabaseModule instance,
      DatabaseHelper databaseHelper) {
    // The DAO is passed through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionDao(databaseHelper));
  }

  @Override
  public SubscriptionDao get() {
    // Two calls give two distinct DAO wrappers even when the helper provider returns the same
    // helper both times.
    return proxyProvideSubscriptionDao(module, databaseHelper.get());
  }
}
