/*
 * Stores and reads the last action recorded for each account uid in the accounts_last_action
 * table. Writes go through addOrUpdateAccountLastAction as a single replace. Reads either scan the
 * whole table or look up one uid, and both rebuild each row through AccountAction.FACTORY. The
 * database is fetched from the supplied lambdas on every call, so no connection is kept between
 * calls.
 */
package com.yandex.passport.internal.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.database.tables.AccountLastActionTable
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.sso.AccountAction

class AccountLastActionDao(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase
) {

    /**
     * Returns the row id from replaceOrLog, or -1 when the replace raised an SQLException, which
     * is logged instead of thrown. An existing row is replaced only where the new values clash
     * with a uniqueness constraint of the table.
     */
    fun addOrUpdateAccountLastAction(accountAction: AccountAction): Long {
        if (Logger.isEnabled()) {
            Logger.log(
                LogLevel.DEBUG,
                null,
                "addOrUpdateAccountLastAction: uid=${accountAction.uid} timestamp=${accountAction.timestamp} lastAction=${accountAction.lastAction}"
            )
        }
        val db = writableDatabase()
        val values = ContentValues().apply {
            // The uid is written in its serialized string form, the same form getUidArgs builds
            // for getLastAction's lookup, so the two must stay in step.
            put("uid", accountAction.uid.toSerializedString())
            put("timestamp", accountAction.timestamp)
            put("last_action", accountAction.lastAction.name)
            put("local_timestamp", accountAction.localTimestamp)
        }
        val rowId = db.replaceOrLog("accounts_last_action", null, values)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "addOrUpdateAccountLastAction: uid=${accountAction.uid} rowid=$rowId")
        }
        return rowId
    }

    /**
     * Each access runs a fresh full-table query, and an empty table gives an empty list.
     */
    val accountsLastActions: List<AccountAction>
        get() {
            val accountLastActionList = ArrayList<AccountAction>()
            val db = readableDatabase()
            db.query("accounts_last_action", AccountLastActionTable.columns(), null, null, null, null, null).use { cursor ->
                while (cursor.moveToNext()) {
                    // The timestamp is read with getIntColumn, while local_timestamp is read as a
                    // long.
                    val accountLastAction = AccountAction.FACTORY.create(
                        cursor.getStringColumn("uid"),
                        cursor.getIntColumn("timestamp"),
                        cursor.getStringColumn("last_action"),
                        cursor.getLongColumn("local_timestamp")
                    )
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "getAccountsLastActions: select account row $accountLastAction")
                    }
                    accountLastActionList += accountLastAction
                }
            }
            return accountLastActionList
        }

    /**
     * Returns the first row whose uid matches the serialized uid, or null when none does. No
     * ordering is given, so if several rows match, SQLite decides which comes first.
     */
    fun getLastAction(uid: Uid): AccountAction? {
        val db = readableDatabase()
        db.query(
            "accounts_last_action",
            AccountLastActionTable.columns(),
            "uid = ?",
            uid.getUidArgs(),
            null, null, null
        ).use { cursor ->
            if (cursor.moveToNext()) {
                val accountLastAction = AccountAction.FACTORY.create(
                    cursor.getStringColumn("uid"),
                    cursor.getIntColumn("timestamp"),
                    cursor.getStringColumn("last_action"),
                    cursor.getLongColumn("local_timestamp")
                )
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "getLastAction: select account row $accountLastAction")
                }
                return accountLastAction
            }
            return null
        }
    }
}
