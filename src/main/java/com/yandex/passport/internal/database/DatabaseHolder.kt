/*
 * Holds readable and writable database suppliers and declares no operations.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase

internal class DatabaseHolder(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {
}
