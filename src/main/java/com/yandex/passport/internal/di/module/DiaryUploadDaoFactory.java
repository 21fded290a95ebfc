/*
 * Supplies DiaryUploadDao by resolving a PassportDatabase and passing it to
 * DatabaseModule.provideDiaryUploadDao, which fetches the upload DAO from that Room database.
 * References are only stored at construction, and get() resolves the database and calls the module
 * afresh each time.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryUploadDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DiaryUploadDaoFactory implements Factory<DiaryUploadDao> {
  private final DatabaseModule module;

  private final Provider<PassportDatabase> database;

  public DiaryUploadDaoFactory(DatabaseModule module, Provider<PassportDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static DiaryUploadDaoFactory create(DatabaseModule module,
      Provider<PassportDatabase> database) {
    return new DiaryUploadDaoFactory(module, database);
  }

  /**
   * Proxies {@link DatabaseModule#provideDiaryUploadDao(PassportDatabase)}.
   */
  public static DiaryUploadDao proxyProvideDiaryUploadDao(DatabaseModule instance,
      PassportDatabase database) {
    // The DAO is passed through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDiaryUploadDao(database));
  }

  @Override
  public DiaryUploadDao get() {
    // The DAO belongs to whichever PassportDatabase the provider yields for this call, and a null
    // DAO is rejected with a NullPointerException by the proxy.
    return proxyProvideDiaryUploadDao(module, database.get());
  }
}
