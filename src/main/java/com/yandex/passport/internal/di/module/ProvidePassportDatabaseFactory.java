/*
 * Supplies a PassportDatabase by passing a Context from its provider to
 * DatabaseModule.providePassportDatabase on every get. The static providePassportDatabase rejects
 * a null result.
 */
package com.yandex.passport.internal.di.module;

import android.content.Context;
import com.yandex.passport.internal.database.PassportDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvidePassportDatabaseFactory implements Factory<PassportDatabase> {
    private final Provider<Context> contextProvider;
    private final DatabaseModule module;

    public ProvidePassportDatabaseFactory(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        this.module = databaseModule;
        this.contextProvider = contextProvider;
    }

    public static ProvidePassportDatabaseFactory create(DatabaseModule databaseModule, Provider<Context> contextProvider) {
        return new ProvidePassportDatabaseFactory(databaseModule, contextProvider);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides when the module returns null.
     */
    public static PassportDatabase providePassportDatabase(DatabaseModule databaseModule, Context context) {
        return Preconditions.checkNotNullFromProvides(databaseModule.providePassportDatabase(context));
    }

    @Override
    public PassportDatabase get() {
        // The context is looked up fresh on each call.
        return providePassportDatabase(this.module, this.contextProvider.get());
    }
}
