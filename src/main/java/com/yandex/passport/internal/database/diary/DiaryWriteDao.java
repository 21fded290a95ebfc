/*
 * Adds diary rows one at a time. Each insert binds a DiaryMethod or DiaryParameter to a cached
 * INSERT statement, runs it in its own transaction and returns the new row id. A null uploadId is
 * written as SQL NULL, which is the pending state that the upload queries select.
 */
package com.yandex.passport.internal.database.diary;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Writes diary methods and parameters into the database.
 */
public final class DiaryWriteDao extends DiaryInsertDaoBase {
    /**
     * Room database that supplies the transaction for each insert; the same instance goes to the
     * superclass.
     */
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DiaryMethod> methodInsertionAdapter;
    private final EntityInsertionAdapter<DiaryParameter> parameterInsertionAdapter;

    public DiaryWriteDao(RoomDatabase database) {
        super(database);
        this.database = database;
        methodInsertionAdapter = new EntityInsertionAdapter<DiaryMethod>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DiaryMethod method) {
                // An id of 0 becomes NULL through nullif in the query, so the database generates
                // the id.
                statement.bindLong(1, method.getId());
                // bindString rejects null, so a null name has to be bound as SQL NULL explicitly.
                if (method.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, method.getName());
                }
                // The boolean is stored as an integer: true as 1, false as 0.
                statement.bindLong(3, method.isUiMethod() ? 1L : 0L);
                statement.bindLong(4, method.getIssuedAt());
                // A null uploadId stays NULL, which leaves the method row pending for the upload
                // queries.
                if (method.getUploadId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, method.getUploadId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `diary_method` (`id`,`name`,`isUiMethod`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?)";
            }
        };
        parameterInsertionAdapter = new EntityInsertionAdapter<DiaryParameter>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DiaryParameter parameter) {
                // Same id handling as for methods: 0 lets the database pick the id.
                statement.bindLong(1, parameter.getId());
                if (parameter.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, parameter.getName());
                }
                if (parameter.getMethodName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, parameter.getMethodName());
                }
                // Each of name, methodName and value may be null and is then stored as SQL NULL.
                if (parameter.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, parameter.getValue());
                }
                statement.bindLong(5, parameter.getIssuedAt());
                // A null uploadId leaves the parameter row pending for the upload queries.
                if (parameter.getUploadId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, parameter.getUploadId());
                }
            }

            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `diary_parameter` (`id`,`name`,`methodName`,`value`,`issuedAt`,`uploadId`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        };
    }

    @Override
    public long insertMethod(DiaryMethod method) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // A constraint conflict makes OR ABORT throw. setTransactionSuccessful is then skipped
            // and the transaction rolls back.
            id = methodInsertionAdapter.insertAndReturnId(method);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    public long insertParameter(DiaryParameter parameter) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // Same single-insert transaction as insertMethod; the returned value is the row id of
            // the inserted parameter.
            id = parameterInsertionAdapter.insertAndReturnId(parameter);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
