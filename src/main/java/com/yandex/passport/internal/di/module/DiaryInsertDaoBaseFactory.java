/*
 * Supplies DiaryInsertDaoBase by resolving a PassportDatabase and passing it to
 * DatabaseModule.provideDiaryInsertDaoBase, which fetches the insert DAO from that Room database.
 * The constructor only records the module and the provider. All the work happens in get(), which
 * resolves the database and calls the module each time it runs.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.PassportDatabase;
import com.yandex.passport.internal.database.diary.DiaryInsertDaoBase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DiaryInsertDaoBaseFactory implements Factory<DiaryInsertDaoBase> {
  private final DatabaseModule module;

  private final Provider<PassportDatabase> database;

  public DiaryInsertDaoBaseFactory(DatabaseModule module, Provider<PassportDatabase> database) {
    this.module = module;
    this.database = database;
  }

  public static DiaryInsertDaoBaseFactory create(DatabaseModule module,
      Provider<PassportDatabase> database) {
    return new DiaryInsertDaoBaseFactory(module, database);
  }

  /**
   * Proxies {@link DatabaseModule#provideDiaryInsertDaoBase(PassportDatabase)}.
   */
  public static DiaryInsertDaoBase proxyProvideDiaryInsertDaoBase(DatabaseModule instance,
      PassportDatabase database) {
    // The DAO is passed through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDiaryInsertDaoBase(database));
  }

  @Override
  public DiaryInsertDaoBase get() {
    // If the database provider yields a new database per call, each DAO returned here is tied to a
    // different database object.
    return proxyProvideDiaryInsertDaoBase(module, database.get());
  }
}
