/*
 * Keeps a children table of child accounts grouped by parent name, each row carrying an is_deleted
 * flag. Listing for a parent returns only rows whose flag is 0. replaceChildren swaps those rows
 * for a fresh set built from GetChildrenInfoRequest.ChildInfo. refreshChildByUid sets the flag on
 * one child instead of removing its row.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest

internal class ChildrenDao(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {

    /**
     * is_deleted is compared with the string "0", and a cursor with no rows gives an empty list.
     */
    fun getChildrenByParent(parentName: String): List<ChildEntity> {
        val cursor = readableDatabase().rawQuery(
            "SELECT * FROM children WHERE parent_name  = ? AND is_deleted = ?",
            arrayOf(parentName, "0")
        )
        cursor.use { c ->
            val list = ArrayList<ChildEntity>()
            if (c.moveToFirst()) {
                while (!c.isAfterLast) {
                    list += ChildEntity.fromCursor(c)
                    c.moveToNext()
                }
            }
            return list
        }
    }

    fun refreshChildByUid(uid: Long) {
        val row = findChildByUid(uid)
        // If no row has this uid, nothing is written. Otherwise the whole row is written back with
        // isDeleted set to true.
        val entity = row?.copy(isDeleted = true)?.toContentValues()
        if (entity != null) {
            writableDatabase().update(
                "children",
                entity,
                "uid = ?",
                arrayOf(uid.toString())
            )
        }
    }

    fun replaceChildren(parentName: String, children: List<GetChildrenInfoRequest.ChildInfo>) {
        val db = writableDatabase()
        // Only unflagged rows are removed, so a child flagged by refreshChildByUid stays in the
        // table. The delete runs outside the transaction that wraps the inserts.
        db.delete("children", "parent_name  = ? AND is_deleted = ?", arrayOf(parentName, "0"))
        insertChildren(children.map { ChildEntity.fromRequest(parentName, it) })
    }

    fun deleteChildrenByParent(parentName: String) {
        val db = writableDatabase()
        // Unlike replaceChildren, this also removes rows flagged as deleted.
        db.delete("children", "parent_name  = ?", arrayOf(parentName))
    }

    private fun findChildByUid(uid: Long): ChildEntity? {
        val cursor = readableDatabase().rawQuery("SELECT * FROM children WHERE uid = ?", arrayOf("$uid"))
        cursor.use { c ->
            if (c.moveToFirst()) {
                return ChildEntity.fromCursor(c)
            }
        }
        return null
    }

    private fun insertChildren(children: List<ChildEntity>) {
        val db = writableDatabase()
        // insertOrLog logs and skips a failed insert, so the transaction still commits the
        // remaining children.
        db.beginTransaction()
        try {
            for (child in children) {
                db.insertOrLog("children", null, child.toContentValues())
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }
}
