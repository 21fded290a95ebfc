package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryUploadDao;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Hands out the diary upload DAO, which DatabaseModule takes from the Room PassportDatabase.
 */
public final class DiaryUploadDaoFactory implements e_2<DiaryUploadDao> {
  private final DatabaseModule module;

  private final a_2<PassportDatabase> database;

  public DiaryUploadDaoFactory(DatabaseModule module, a_2<PassportDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static DiaryUploadDaoFactory create(DatabaseModule module,
      a_2<PassportDatabase> database) {
    return new DiaryUploadDaoFactory(module, database);
  }

  /**
   * Proxies {@link DatabaseModule#provideDiaryUploadDao(PassportDatabase)}.
   */
  public static DiaryUploadDao proxyProvideDiaryUploadDao(DatabaseModule instance,
      PassportDatabase database) {
    // The DAO is passed through h_2.d before it is returned.
    return h_2.d(instance.provideDiaryUploadDao(database));
  }

  @Override
  public DiaryUploadDao get() {
    // The PassportDatabase holder is read afresh on every call.
    return proxyProvideDiaryUploadDao(module, database.get());
  }
}
