package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.database.DatabaseHelper;
import gc.e_2;
import gc.h_2;
import id.a_2;

/**
 * Hands out the DatabaseHelper that DatabaseModule builds from a Context.
 */
public final class DatabaseHelperFactory implements e_2<DatabaseHelper> {
  private final DatabaseModule module;

  private final a_2<Context> context;

  public DatabaseHelperFactory(DatabaseModule module, a_2<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DatabaseHelperFactory create(DatabaseModule module, a_2<Context> context) {
    return new DatabaseHelperFactory(module, context);
  }

  /**
   * Proxies {@link DatabaseModule#provideDatabaseHelper(Context)}.
   */
  public static DatabaseHelper proxyProvideDatabaseHelper(DatabaseModule instance,
      Context context) {
    // The helper is passed through h_2.d before it is returned.
    return h_2.d(instance.provideDatabaseHelper(context));
  }

  @Override
  public DatabaseHelper get() {
    // Each call reads the Context holder and lets the module build a new DatabaseHelper.
    return proxyProvideDatabaseHelper(module, context.get());
  }
}
