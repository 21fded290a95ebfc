/*
 * Creates AccountLastActionHelper objects for dependency injection from a DatabaseHelper provider
 * and a TimeSource provider. Both are resolved only when get() is called, and each call builds a
 * new helper.
 */
package com.yandex.passport.internal.helper;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.database.DatabaseHelper;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DatabaseHelperFactory implements Factory<AccountLastActionHelper> {
    private final Provider<TimeSource> commonProvider;
    private final Provider<DatabaseHelper> databaseProvider;

    /**
     * Parameters come database first, then time source, the same order get() and newInstance use,
     * even though the fields are declared the other way round.
     */
    public DatabaseHelperFactory(Provider<DatabaseHelper> databaseProvider, Provider<TimeSource> commonProvider) {
        this.databaseProvider = databaseProvider;
        this.commonProvider = commonProvider;
    }

    public static DatabaseHelperFactory create(Provider<DatabaseHelper> databaseProvider, Provider<TimeSource> commonProvider) {
        return new DatabaseHelperFactory(databaseProvider, commonProvider);
    }

    public static AccountLastActionHelper newInstance(DatabaseHelper databaseHelper, TimeSource timeSource) {
        return new AccountLastActionHelper(databaseHelper, timeSource);
    }

    @Override
    public AccountLastActionHelper get() {
        return newInstance(this.databaseProvider.get(), this.commonProvider.get());
    }
}
