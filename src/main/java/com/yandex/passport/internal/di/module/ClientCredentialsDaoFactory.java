/*
 * Supplies ClientCredentialsDao by resolving a DatabaseHelper from its provider and passing it to
 * DatabaseModule.provideClientCredentialsDao, which reads the DAO off that helper. Construction
 * only stores references, and each get() call resolves the provider and calls the module again,
 * with no caching here.
 */
package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.ClientCredentialsDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ClientCredentialsDaoFactory implements Factory<ClientCredentialsDao> {
  private final DatabaseModule module;

  private final Provider<DatabaseHelper> databaseHelper;

  public ClientCredentialsDaoFactory(DatabaseModule module,
      Provider<DatabaseHelper> databaseHelper) {
    this.module = module;
    this.databaseHelper = databaseHelper;
  }

  public static ClientCredentialsDaoFactory create(DatabaseModule module,
      Provider<DatabaseHelper> databaseHelper) {
    return new ClientCredentialsDaoFactory(module, databaseHelper);
  }

  /**
   * Proxies {@link DatabaseModule#provideClientCredentialsDao(DatabaseHelper)}.
   */
  public static ClientCredentialsDao proxyProvideClientCredentialsDao(DatabaseModule instance,
      DatabaseHelper databaseHelper) {
    // The DAO is passed through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideClientCredentialsDao(databaseHelper));
  }

  @Override
  public ClientCredentialsDao get() {
    // Whether repeated calls share one helper, and so one DAO, depends on the injected provider,
    // not on this factory.
    return proxyProvideClientCredentialsDao(module, databaseHelper.get());
  }
}
