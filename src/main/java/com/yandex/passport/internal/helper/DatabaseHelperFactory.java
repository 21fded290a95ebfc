package com.yandex.passport.internal.helper;

import com.yandex.passport.common.TimeSource;
import com.yandex.passport.internal.database.DatabaseHelper;

import gc.e_2;
import id.a_2;

/**
 * Builds an AccountLastActionHelper from a DatabaseHelper and a TimeSource. Nothing is cached, so
 * every get() call constructs a new helper.
 */
public final class DatabaseHelperFactory implements e_2<AccountLastActionHelper> {
    private final a_2<TimeSource> commonProvider;
    private final a_2<DatabaseHelper> databaseProvider;

    /**
     * The database provider comes first, then the time source. create() passes its arguments in
     * the same order.
     */
    public DatabaseHelperFactory(a_2<DatabaseHelper> databaseProvider, a_2<TimeSource> commonProvider) {
        this.databaseProvider = databaseProvider;
        this.commonProvider = commonProvider;
    }

    public static DatabaseHelperFactory create(a_2<DatabaseHelper> databaseProvider, a_2<TimeSource> commonProvider) {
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
