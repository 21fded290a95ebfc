/*
 * Reads and writes rows of the accounts SQLite table and keeps the token storage in step with
 * them. Database handles come from the supplied functions on each call rather than being held.
 * findAccountByName and allAccounts map cursor columns into AccountRow values. mergeAccountRows
 * applies an AccountsDifference as inserts, updates and deletes. It also drops tokens for any
 * account that is deleted, or that is written without a master token value.
 */
package com.yandex.passport.internal.database

import android.database.sqlite.SQLiteDatabase
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.AccountsDifference
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.database.tables.AccountsTable
import logging.LogLevel
import logging.Logger

/**
 * Accounts storage
 */
class AccountsStorage(
    private val readableDatabase: () -> SQLiteDatabase,
    private val writableDatabase: () -> SQLiteDatabase,
    private val tokens: TokensStorage
) {

    /**
     * Matches the name exactly and uses only the first row. Returns null when nothing matches or
     * when toMasterAccount yields null.
     */
    fun findAccountByName(name: String): MasterAccount? {
        readableDatabase().rawQuery(
            "SELECT ${AccountsTable.joinedColumns()} FROM accounts WHERE name = ?",
            arrayOf(name)
        ).use { c ->
            return if (c.moveToFirst()) {
                // The name is taken from the argument, not read from the cursor.
                AccountRow(
                    name,
                    c.getStringColumn("master_token_value"),
                    c.getStringColumn("uid"),
                    c.getStringColumn("user_info_body"),
                    c.getStringColumn("user_info_meta"),
                    c.getStringColumn("stash_body"),
                    c.getStringColumn("legacy_account_type"),
                    c.getStringColumn("legacy_affinity"),
                    c.getStringColumn("legacy_extra_data_body")
                ).toMasterAccount()
            } else {
                null
            }
        }
    }

    /**
     * Loads every row of the accounts table as raw AccountRow values without converting them to
     * MasterAccount. The name is the only column read as required.
     */
    val allAccounts: List<AccountRow>
        get() {
            val result = mutableListOf<AccountRow>()
            readableDatabase().query(
                "accounts",
                AccountsTable.columns(),
                null,
                null,
                null,
                null,
                null
            ).use { c ->
                while (c.moveToNext()) {
                    result.add(
                        AccountRow(
                            c.getRequiredStringColumn("name"),
                            c.getStringColumn("master_token_value"),
                            c.getStringColumn("uid"),
                            c.getStringColumn("user_info_body"),
                            c.getStringColumn("user_info_meta"),
                            c.getStringColumn("stash_body"),
                            c.getStringColumn("legacy_account_type"),
                            c.getStringColumn("legacy_affinity"),
                            c.getStringColumn("legacy_extra_data_body")
                        )
                    )
                }
            }
            return result
        }

    fun mergeAccountRows(accountsDifference: AccountsDifference) {
        // Returns before opening a writable database when there is nothing to apply.
        if (!accountsDifference.hasDifference()) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: no difference")
            }
            return
        }
        val database = writableDatabase.invoke()
        // Inserts are applied first, then updates, then deletes, each statement on its own.
        for (row in accountsDifference.rowsToAdd) {
            // An id of -1 means the insert failed; the loop still continues, and the token check
            // below runs either way.
            val id = database.insertOrLog("accounts", null, row.toContentValues())
            if (Logger.isEnabled()) {
                if (id == -1L) {
                    Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: can't insert $row")
                } else {
                    Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: inserted $row")
                }
            }
            val account = row.toMasterAccount()
            // A row written without a master token value has its uid's tokens deleted, so no
            // tokens remain for an account that has no master token.
            if (account != null && account.masterToken.value == null) {
                tokens.deleteTokens(account.uid)
            }
        }
        for (row in accountsDifference.rowsToUpdate) {
            // Rows are matched by name, and n counts the changed rows. For example, n == 0 means
            // no account with that name existed.
            val n = database.update(
                "accounts", row.toContentValues(),
                "name = ?", row.getNameArgs()
            )
            if (Logger.isEnabled()) {
                if (n == 0) {
                    Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: can't update $row")
                } else {
                    Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: updated $row")
                }
            }
            val account = row.toMasterAccount()
            if (account != null && account.masterToken.value == null) {
                tokens.deleteTokens(account.uid)
            }
        }
        for (row in accountsDifference.rowsToDelete) {
            val n = database.delete(
                "accounts",
                "name = ?", row.getNameArgs()
            )
            if (Logger.isEnabled()) {
                if (n == 0) {
                    Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: can't delete $row")
                } else {
                    Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: deleted $row")
                }
            }
            // Tokens are deleted for every removed row that maps to an account, whether or not the
            // delete matched a row.
            val account = row.toMasterAccount()
            if (account != null) {
                tokens.deleteTokens(account.uid)
            }
        }
        // Skipped rows are only logged; nothing is written for them.
        for (row in accountsDifference.rowsToSkip) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "mergeAccountRows: skipped $row")
            }
        }
    }
}
