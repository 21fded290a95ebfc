/*
 * Supplies ExtraUidsDao by resolving a DatabaseHelper and passing it to
 * DatabaseModule.provideExtraUidsDao, which returns the DAO held by that helper. The constructor
 * only stores the module and the provider, and every get() call resolves the helper and calls the
 * module again.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.database.DatabaseHelper;
import com.yandex.passport.internal.database.ExtraUidsDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ExtraUidsDaoFactory implements Factory<ExtraUidsDao> {
  private final DatabaseModule module;

  private final Provider<DatabaseHelper> databaseHelper;

  public ExtraUidsDaoFactory(DatabaseModule module, Provider<DatabaseHelper> databaseHelper) {
    this.module = module;
    this.databaseHelper = databaseHelper;
  }

  public static ExtraUidsDaoFactory create(DatabaseModule module,
      Provider<DatabaseHelper> databaseHelper) {
    return new ExtraUidsDaoFactory(module, databaseHelper);
  }

  /**
   * Proxies {@link DatabaseModule#provideExtraUidsDao(DatabaseHelper)}.
   */
  public static ExtraUidsDao proxyProvideExtraUidsDao(DatabaseModule instance,
      DatabaseHelper databaseHelper) {
    // The DAO is passed through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideExtraUidsDao(databaseHelper));
  }

  @Override
  public ExtraUidsDao get() {
    // The result is tied to the helper the provider returns now; if the provider is unscoped, a
    // new helper, and so a DAO from a different helper, comes back each time.
    return proxyProvideExtraUidsDao(module, databaseHelper.get());
  }
}
