/*
 * Keeps the upload side of the diary. It counts pending method and parameter rows inside an
 * inclusive issuedAt window, records an upload row, stamps the counted rows with that upload's id,
 * and later deletes stamped rows up to a cutoff. A row is pending while its uploadId is null. The
 * stats queries and the assign statements select exactly those pending rows within the same
 * from/to bounds, so calling them with equal bounds touches the same set as long as nothing is
 * written in between. Every write runs in its own transaction, and every read closes its cursor
 * and releases its pooled query in a finally block.
 */
package com.yandex.passport.internal.database.diary;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.yandex.passport.internal.report.diary.DiaryMethodStats;
import com.yandex.passport.internal.report.diary.DiaryParameterStats;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads diary statistics, marks records as uploaded and deletes uploaded records.
 */
public final class DiaryUploadDao2 extends DiaryUploadDao {
    /**
     * Room database that supplies the transactions and cursors for every method here; the same
     * instance is also handed to the superclass constructor.
     */
    private final RoomDatabase database;
    /**
     * Inserts diary_upload rows; bind puts the DiaryEntry id into placeholder 1 and uploadedAt
     * into placeholder 2 of the query below.
     */
    private final EntityInsertionAdapter<DiaryEntry> uploadInsertionAdapter;
    /**
     * These four shared statements are compiled lazily and reused. Each method acquires one, binds
     * all its placeholders, runs it and releases it in finally, so the next caller can take it
     * again.
     */
    private final SharedSQLiteStatement assignUploadToMethodsStatement;
    private final SharedSQLiteStatement assignUploadToParametersStatement;
    private final SharedSQLiteStatement deleteMethodsStatement;
    private final SharedSQLiteStatement deleteParametersStatement;

    public DiaryUploadDao2(RoomDatabase database) {
        super(database);
        this.database = database;
        uploadInsertionAdapter = new EntityInsertionAdapter<DiaryEntry>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, DiaryEntry upload) {
                statement.bindLong(1, upload.getId());
                statement.bindLong(2, upload.getUploadedAt());
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so the database generates the id:
                // DiaryEntry(0, 1700) gets a generated id, while DiaryEntry(7, 1700) asks for id
                // 7. OR ABORT makes a constraint conflict fail the statement with an exception.
                return "INSERT OR ABORT INTO `diary_upload` (`id`,`uploadedAt`) VALUES (nullif(?, 0),?)";
            }
        };
        assignUploadToMethodsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Stamps only pending rows whose issuedAt lies in the inclusive window. Rows
                // already tied to an earlier upload keep their id, so repeating the call with the
                // same window leaves them unchanged.
                return "UPDATE diary_method set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        };
        assignUploadToParametersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same stamping rule as for methods, applied to diary_parameter rows.
                return "UPDATE diary_parameter set uploadId = ? WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ?";
            }
        };
        deleteMethodsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes only rows that already carry an uploadId, so pending rows survive
                // whatever the cutoff. The bound is inclusive: with date 500, an uploaded row at
                // 500 is deleted and a pending row at 300 is kept.
                return "DELETE FROM diary_method WHERE uploadId is not null AND issuedAt <= ?";
            }
        };
        deleteParametersStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Same uploaded-only rule and inclusive cutoff, for diary_parameter.
                return "DELETE FROM diary_parameter WHERE uploadId is not null AND issuedAt <= ?";
            }
        };
    }

    @Override
    protected void deleteMethodsBefore(long date) {
        // Room check that throws when this blocking call runs in a coroutine context inherited
        // from a suspending transaction.
        database.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement, or a fresh one if it is busy, so the
        // cutoff must be bound again on every call.
        SupportSQLiteStatement statement = deleteMethodsStatement.acquire();
        statement.bindLong(1, date);
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the delete back.
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Release sits in finally after endTransaction, so the statement returns to its shared
            // slot even when the delete fails.
            deleteMethodsStatement.release(statement);
        }
    }

    @Override
    protected void deleteParametersBefore(long date) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = deleteParametersStatement.acquire();
        statement.bindLong(1, date);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteParametersStatement.release(statement);
        }
    }

    @Override
    protected DiaryEntry findUploadById(long uploadId) {
        // Pooled query with one argument slot. The release in finally returns it to Room's pool,
        // so it must not be touched after that.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from diary_upload WHERE id = ?", 1);
        query.bindLong(1, uploadId);
        database.assertNotSuspendingTransaction();
        DiaryEntry upload = null;
        // false turns off copying the cursor into memory, and null passes no cancellation signal.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column indexes are looked up by name; a result without the column throws
            // IllegalArgumentException.
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int uploadedAtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uploadedAt");
            // Only the first row is read. With no matching id, upload stays null and null is
            // returned.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(idColumn);
                long uploadedAt = cursor.getLong(uploadedAtColumn);
                upload = new DiaryEntry(id, uploadedAt);
            }
        } finally {
            // The cursor is closed before the query is released, and this also happens when
            // reading throws.
            cursor.close();
            query.release();
        }
        return upload;
    }

    @Override
    public Long getMinIssuedAt() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT min(issuedAt) FROM diary_method", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // An aggregate over an empty table still yields one row holding NULL, so isNull is
            // what turns an empty diary_method table into a null result. With rows at 120 and 80,
            // the result is 80.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Long getMaxUploadedAt() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT max(uploadedAt) FROM diary_upload", 0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Same NULL handling: null means no upload has been recorded yet, and with uploads at
            // 1000 and 2000 the result is 2000.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    protected List<DiaryMethodStats> getMethodStats(long from, long to) {
        // Returns one row per name among pending rows in the inclusive window. For example,
        // pending login, login, logout at 100, 150, 200 with bounds 100..200 give (login, 2) and
        // (logout, 1); a row at 201 is left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT name, COUNT(name) as count FROM diary_method WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name",
                2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<DiaryMethodStats> list;
        try {
            // The row count sizes the list up front; an empty window yields an empty list, never
            // null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Rows with a NULL name form their own group, which is passed on with a null name.
                String name = cursor.isNull(0) ? null : cursor.getString(0);
                int count = cursor.getInt(1);
                list.add(new DiaryMethodStats(name, count));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    protected List<DiaryParameterStats> getParameterStats(long from, long to) {
        // Same pending-row filter and inclusive window as the method stats, grouped by name, with
        // COUNT(*) counting every row of a group.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT name, methodName, value, COUNT(*) as count FROM diary_parameter WHERE uploadId is null AND issuedAt >= ? AND issuedAt <= ? GROUP BY name",
                2);
        query.bindLong(1, from);
        query.bindLong(2, to);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        List<DiaryParameterStats> list;
        try {
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String name = cursor.isNull(0) ? null : cursor.getString(0);
                String methodName = cursor.isNull(1) ? null : cursor.getString(1);
                String value = cursor.isNull(2) ? null : cursor.getString(2);
                int count = cursor.getInt(3);
                list.add(new DiaryParameterStats(name, methodName, value, count));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    protected long insertUpload(DiaryEntry upload) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        long id;
        try {
            // The returned row id is the value to pass as uploadId to the assign methods, so
            // stamped rows point at this upload.
            id = uploadInsertionAdapter.insertAndReturnId(upload);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
        return id;
    }

    @Override
    protected void assignUploadToMethods(long from, long to, long uploadId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = assignUploadToMethodsStatement.acquire();
        // Placeholder order follows the UPDATE text: uploadId first, then from and to. Swapping
        // them would stamp a different window without any error.
        statement.bindLong(1, uploadId);
        statement.bindLong(2, from);
        statement.bindLong(3, to);
        database.beginTransaction();
        try {
            // Rolled back through endTransaction if the update throws, leaving every row pending.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            assignUploadToMethodsStatement.release(statement);
        }
    }

    @Override
    protected void assignUploadToParameters(long from, long to, long uploadId) {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = assignUploadToParametersStatement.acquire();
        // Bound in the same order as for methods: uploadId, from, to.
        statement.bindLong(1, uploadId);
        statement.bindLong(2, from);
        statement.bindLong(3, to);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            assignUploadToParametersStatement.release(statement);
        }
    }

    // No type converters are needed by this DAO.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
