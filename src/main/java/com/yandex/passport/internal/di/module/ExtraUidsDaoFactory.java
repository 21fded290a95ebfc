package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.ExtraUidsDao;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Hands out the ExtraUidsDao, which DatabaseModule takes from DatabaseHelper rather than from
 * PassportDatabase.
 */
public final class ExtraUidsDaoFactory implements e_2<ExtraUidsDao> {
  private final DatabaseModule module;

  private final a_2<DatabaseHelper> databaseHelper;

  public ExtraUidsDaoFactory(DatabaseModule module, a_2<DatabaseHelper> databaseHelper) {
    this.module = module;
    this.databaseHelper = databaseHelper;
  }

  public static ExtraUidsDaoFactory create(DatabaseModule module,
      a_2<DatabaseHelper> databaseHelper) {
    return new ExtraUidsDaoFactory(module, databaseHelper);
  }

  /**
   * Proxies {@link DatabaseModule#provideExtraUidsDao(DatabaseHelper)}.
   */
  public static ExtraUidsDao proxyProvideExtraUidsDao(DatabaseModule instance,
      DatabaseHelper databaseHelper) {
    // The DAO is passed through h_2.d before it is returned.
    return h_2.d(instance.provideExtraUidsDao(databaseHelper));
  }

  @Override
  public ExtraUidsDao get() {
    // The DatabaseHelper holder is read on every call, so nothing is cached here.
    return proxyProvideExtraUidsDao(module, databaseHelper.get());
  }
}
