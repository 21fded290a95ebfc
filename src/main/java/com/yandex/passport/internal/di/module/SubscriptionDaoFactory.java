package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.SubscriptionDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Hands out the SubscriptionDao, which DatabaseModule builds as a new SubscriptionDaoImpl over
 * DatabaseHelper.
 */
public final class SubscriptionDaoFactory implements e_2<SubscriptionDao> {
  private final DatabaseModule module;

  private final a_2<DatabaseHelper> databaseHelper;

  public SubscriptionDaoFactory(DatabaseModule module, a_2<DatabaseHelper> databaseHelper) {
    this.module = module;
    this.databaseHelper = databaseHelper;
  }

  public static SubscriptionDaoFactory create(DatabaseModule module,
      a_2<DatabaseHelper> databaseHelper) {
    return new SubscriptionDaoFactory(module, databaseHelper);
  }

  /**
   * Proxies {@link DatabaseModule#provideSubscriptionDao(DatabaseHelper)}.
   */
  public static SubscriptionDao proxyProvideSubscriptionDao(DatabaseModule instance,
      DatabaseHelper databaseHelper) {
    // The DAO is passed through h_2.d before it is returned.
    return h_2.d(instance.provideSubscriptionDao(databaseHelper));
  }

  @Override
  public SubscriptionDao get() {
    // Each call reads the DatabaseHelper holder and gets a newly built SubscriptionDaoImpl.
    return proxyProvideSubscriptionDao(module, databaseHelper.get());
  }
}
