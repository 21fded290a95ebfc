/*
 * Supplies a TokenDatabaseHelper by passing a Context from its provider to
 * DatabaseModule.provideDatabaseHelper on every get, and rejects a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.database.TokenDatabaseHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideDatabaseHelperFactory implements Factory<TokenDatabaseHelper> {
    private final Provider<Context> contextProvider;
    private final DatabaseModule module;

    public ProvideDatabaseHelperFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        this.module = databaseModule;
        this.contextProvider = contextProvider;
    }

    public static ProvideDatabaseHelperFactory create(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        return new ProvideDatabaseHelperFactory(databaseModule, contextProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
     */
    public static TokenDatabaseHelper provideDatabaseHelper(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(databaseModule.provideDatabaseHelper(context));
    }

    @Override
    public TokenDatabaseHelper get() {
        // The context is looked up fresh on each call.
        return provideDatabaseHelper(this.module, this.contextProvider.get());
    }
}
