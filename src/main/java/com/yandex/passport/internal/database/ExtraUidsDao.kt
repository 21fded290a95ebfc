/*
 * Keeps a list of uids per app_id in the extra_uids_for_subscription table. setUidsForApp replaces
 * an app's whole list inside one transaction, and removeUid drops a uid from every app. Both
 * readers share queryUids, which filters by app_id only when it is given arguments. Uids are
 * written as the decimal string of Uid.value and parsed back with toLong.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.database.tables.ExtraUidsTable
import com.yandex.passport.internal.entities.Uid

/**
 * DAO for extra UIDs to subscribe for, stored per application id.
 */
internal class ExtraUidsDao(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {

    fun getAllUids(): List<Uid> = queryUids(null)

    fun getUidsForApp(appId: String): List<Uid> = queryUids(arrayOf(appId))

    /**
     * A null args array means no WHERE clause, so rows from every app come back, and a uid listed
     * by two apps appears twice.
     */
    private fun queryUids(args: Array<String>?): List<Uid> {
        val selection = if (args != null) {
            "app_id = ?"
        } else null
        val db = readableDatabase()
        db.query(
            "extra_uids_for_subscription",
            ExtraUidsTable.columns(),
            selection,
            args,
            null,
            null,
            null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                return buildList {
                    while (!cursor.isAfterLast) {
                        // A null uid column is skipped, but a non-numeric string makes toLong
                        // throw NumberFormatException.
                        val uid = cursor.getStringColumn("uid")?.toLong()?.let { Uid.fromLong(it) }
                        if (uid != null) {
                            add(uid)
                        }
                        cursor.moveToNext()
                    }
                }
            }
            return emptyList()
        }
    }

    fun setUidsForApp(appId: String, uids: Iterable<Uid>) {
        val db = writableDatabase()
        db.beginTransaction()
        try {
            // Deleting first makes the call a full replacement, so an empty iterable leaves the
            // app with no uids. A failed insert is only logged and does not roll back the delete.
            deleteByAppId(db, appId)
            for (uid in uids) {
                val values = ContentValues().apply {
                    put("uid", uid.value.toString())
                    put("app_id", appId)
                }
                db.insertOrLog("extra_uids_for_subscription", null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun removeUid(uid: Uid) {
        val db = writableDatabase()
        db.beginTransaction()
        try {
            // Removes the uid under every app id, not under just one.
            deleteByUid(db, uid.value.toString())
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    private fun deleteByUid(
        db: SQLiteDatabase,
        uid: String,
    ) {
        db.delete(
            "extra_uids_for_subscription",
            "uid = ?",
            arrayOf(uid)
        )
    }

    private fun deleteByAppId(
        db: SQLiteDatabase,
        appId: String
    ) {
        db.delete(
            "extra_uids_for_subscription",
            "app_id = ?",
            arrayOf(appId)
        )
    }
}
