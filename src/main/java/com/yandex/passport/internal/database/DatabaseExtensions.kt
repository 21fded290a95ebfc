/*
 * Helpers shared by the DAOs: insert and replace wrappers that log an SQLException and return -1
 * instead of throwing, conversion of an AccountRow to column values, cursor readers that find
 * columns by name, and builders of selection-argument arrays.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.entities.Uid

/**
 * Only SQLException is caught. The -1 it returns matches what SQLiteDatabase.insert returns on
 * failure.
 */
internal fun SQLiteDatabase.insertOrLog(
    tableName: String,
    nullColumnHack: String? = null,
    values: ContentValues,
): Long {
    return try {
        insertOrThrow(tableName, nullColumnHack, values)
    } catch (e: SQLException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error inserting", e)
        }
        -1L
    }
}

internal fun SQLiteDatabase.replaceOrLog(
    tableName: String,
    nullColumnHack: String? = null,
    values: ContentValues,
): Long {
    return try {
        replaceOrThrow(tableName, nullColumnHack, values)
    } catch (e: SQLException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Error replacing", e)
        }
        -1L
    }
}

internal fun AccountRow.toContentValues(): ContentValues {
    return ContentValues().apply {
        put("name", name)
        put("master_token_value", masterTokenValue)
        put("uid", uid)
        put("user_info_body", userInfoBody)
        put("user_info_meta", userInfoMeta)
        put("stash_body", stashBody)
        put("legacy_account_type", legacyAccountType)
        put("legacy_affinity", legacyAffinity)
        put("legacy_extra_data_body", legacyExtraDataBody)
    }
}

/**
 * Any positive stored integer reads as true, and zero or a negative reads as false.
 */
internal fun Cursor.getBooleanColumn(column: String) = getIntColumn(column) > 0

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no column by that
 * name.
 */
internal fun Cursor.getIntColumn(column: String) = getInt(getColumnIndexOrThrow(column))

internal fun Cursor.getLongColumn(column: String) = getLong(getColumnIndexOrThrow(column))

internal fun Cursor.getStringColumn(column: String) = getString(getColumnIndexOrThrow(column))

/**
 * Throws IllegalStateException naming the column when its value is SQL NULL.
 */
internal fun Cursor.getRequiredStringColumn(column: String) = checkNotNull(getString(getColumnIndexOrThrow(column))) {
    "Required column $column"
}

internal fun AccountRow.getNameArgs() = arrayOf(name)

internal fun Uid.getUidArgs() = arrayOf(toSerializedString())
