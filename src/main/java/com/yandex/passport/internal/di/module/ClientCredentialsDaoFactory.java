package com.yandex.passport.internal.di.module;

import com.yandex.passport.internal.dao.ClientCredentialsDao;
import com.yandex.passport.internal.database.DatabaseHelper;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Hands out the ClientCredentialsDao that DatabaseModule takes from DatabaseHelper.
 */
public final class ClientCredentialsDaoFactory implements e_2<ClientCredentialsDao> {
  private final DatabaseModule module;

  private final a_2<DatabaseHelper> databaseHelper;

  public ClientCredentialsDaoFactory(DatabaseModule module,
      a_2<DatabaseHelper> databaseHelper) {
    this.module = module;
    this.databaseHelper = databaseHelper;
  }

  public static ClientCredentialsDaoFactory create(DatabaseModule module,
      a_2<DatabaseHelper> databaseHelper) {
    return new ClientCredentialsDaoFactory(module, databaseHelper);
  }

  /**
   * Proxies {@link DatabaseModule#provideClientCredentialsDao(DatabaseHelper)}.
   */
  public static ClientCredentialsDao proxyProvideClientCredentialsDao(DatabaseModule instance,
      DatabaseHelper databaseHelper) {
    // The DAO is passed through h_2.d before it is returned.
    return h_2.d(instance.provideClientCredentialsDao(databaseHelper));
  }

  @Override
  public ClientCredentialsDao get() {
    // The DatabaseHelper holder is read on every call, so nothing is cached by this factory.
    return proxyProvideClientCredentialsDao(module, databaseHelper.get());
  }
}
