package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryInsertDaoBase;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Hands out the diary insert DAO, which DatabaseModule takes from the Room PassportDatabase, not
 * from DatabaseHelper.
 */
public final class DiaryInsertDaoBaseFactory implements e_2<DiaryInsertDaoBase> {
  private final DatabaseModule module;

  private final a_2<PassportDatabase> database;

  public DiaryInsertDaoBaseFactory(DatabaseModule module, a_2<PassportDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static DiaryInsertDaoBaseFactory create(DatabaseModule module,
      a_2<PassportDatabase> database) {
    return new DiaryInsertDaoBaseFactory(module, database);
  }

  /**
   * Proxies {@link DatabaseModule#provideDiaryInsertDaoBase(PassportDatabase)}.
   */
  public static DiaryInsertDaoBase proxyProvideDiaryInsertDaoBase(DatabaseModule instance,
      PassportDatabase database) {
    // The DAO is passed through h_2.d before it is returned.
    return h_2.d(instance.provideDiaryInsertDaoBase(database));
  }

  @Override
  public DiaryInsertDaoBase get() {
    // The PassportDatabase holder is read on every call.
    return proxyProvideDiaryInsertDaoBase(module, database.get());
  }
}
