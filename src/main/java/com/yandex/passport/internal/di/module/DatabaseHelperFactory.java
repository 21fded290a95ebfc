/*
 * Supplies DatabaseHelper by resolving an Android Context and handing it to
 * DatabaseModule.provideDatabaseHelper, which constructs a new helper around that context. The
 * factory keeps no instance, so each get() call builds a new helper.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;

import com.yandex.passport.internal.database.DatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DatabaseModule module;

  private final Provider<Context> context;

  public DatabaseHelperFactory(DatabaseModule module, Provider<Context> context) {
    this.module = module;
    this.context = context;
  }

  public static DatabaseHelperFactory create(DatabaseModule module, Provider<Context> context) {
    return new DatabaseHelperFactory(module, context);
  }

  /**
   * Proxies {@link DatabaseModule#provideDatabaseHelper(Context)}.
   */
  public static DatabaseHelper proxyProvideDatabaseHelper(DatabaseModule instance,
      Context context) {
    // The helper is passed through Preconditions.d before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideDatabaseHelper(context));
  }

  @Override
  public DatabaseHelper get() {
    // The context provider is resolved on every call, and a null from the module method becomes a
    // NullPointerException inside the proxy.
    return proxyProvideDatabaseHelper(module, context.get());
  }
}
