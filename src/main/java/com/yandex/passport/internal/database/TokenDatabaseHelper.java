/*
 * Reads and deletes rows of a "token" table keyed by login and clientId. Every public method
 * checks that the database file is present before opening it, because SQLiteOpenHelper would
 * otherwise create an empty file on open. Reads return null or zero when nothing matches, and
 * deletes only log the affected row count.
 */
package com.yandex.passport.internal.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.yandex.passport.internal.entities.ClientToken;
import logging.LegacyLogger;

// Access to the legacy "AccountManager.db" token table; every operation is a no-op
// when that database file does not exist.
public class TokenDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Projection for the lookup by login and client id, which needs only the token column.
     */
    private static final String[] tokenColumns = {"token"};
    private final Context context;

    public TokenDatabaseHelper(Context context) {
        // Fixed file name and schema version 2; onCreate and onUpgrade do nothing, so this helper
        // never builds or migrates the table itself.
        super(context, "AccountManager.db", null, 2);
        this.context = context;
    }

    public long getTokenCount() {
        // Counts every row in "token"; a missing file yields 0 without opening anything.
        return databaseExists() ? DatabaseUtils.queryNumEntries(this.getReadableDatabase(), "token") : 0;
    }

    public void dropClientTokenByAccountName(String accountName) {
        LegacyLogger.log("dropClientTokenByAccountName: accountName=" + accountName);
        if (!databaseExists()) return;
        final SQLiteDatabase writableDatabase = getWritableDatabase();
        final String table = "token";
        final String whereClause = "login = ?";
        // Deletes all rows whose login equals accountName, so several client tokens for one
        // account are removed together; the bound argument keeps the value out of the SQL text.
        final int rows = writableDatabase.delete(table, whereClause, new String[]{accountName});
        LegacyLogger.log("dropClientTokenByAccountName: rows=" + rows);
    }

    public void dropClientTokenByTokenValue(String clientTokenValue) {
        LegacyLogger.log("dropClientTokenByTokenValue");
        if (!databaseExists()) return;
        final SQLiteDatabase writableDatabase = getWritableDatabase();
        final String table = "token";
        final String whereClause = "token = ?";
        // Removes every row holding this exact token value, regardless of login.
        final int rows = writableDatabase.delete(table, whereClause, new String[]{clientTokenValue});
        LegacyLogger.log("dropClientTokenByTokenValue: rows=" + rows);
    }

    @SuppressLint("NewApi")
    public ClientToken getClientToken(String accountName) {
        LegacyLogger.log("getClientToken: accountName=" + accountName);
        if (!databaseExists()) return null;
        final SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor c = db.query("token", new String[]{"token", "clientId"}, "login = ?", new String[]{accountName}, null, null, null)) {
            // Only the first matching row is used; if an account has tokens for several client
            // ids, which one comes back depends on SQLite's row order, since no ordering is given.
            if (c.moveToNext()) {
                final int index1 = c.getColumnIndexOrThrow("token");
                final int index2 = c.getColumnIndexOrThrow("clientId");
                ClientToken clientToken = new ClientToken(c.getString(index1), c.getString(index2));
                LegacyLogger.log("getClientToken: got token " + clientToken);
                return clientToken;
            } else {
                LegacyLogger.log("getClientToken: no token");
                return null;
            }
        }
    }

    @SuppressLint("NewApi")
    public ClientToken getClientTokenByAccountAndClientId(String userId, String decryptedClientId) {
        LegacyLogger.log("getClientToken: accountName=" + userId + " decryptedClientId=" + decryptedClientId);
        if (!databaseExists()) return null;
        final SQLiteDatabase db = this.getReadableDatabase();
        try (Cursor c = db.query("token", tokenColumns, "login = ? AND clientId = ?", new String[]{userId, decryptedClientId}, null, null, null)) {
            if (c.moveToNext()) {
                final int index1 = c.getColumnIndexOrThrow("token");
                // The client id in the result is the argument itself, since the WHERE clause
                // already requires the row to match it.
                ClientToken clientToken = new ClientToken(c.getString(index1), decryptedClientId);
                LegacyLogger.log("getClientToken: got token " + clientToken);
                return clientToken;
            } else {
                LegacyLogger.log("getClientToken: no token");
                return null;
            }
        }
    }

    private boolean databaseExists() {
        // getDatabasePath resolves the name inside the app's database directory, the same place
        // SQLiteOpenHelper opens it.
        return context.getDatabasePath("AccountManager.db").exists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
