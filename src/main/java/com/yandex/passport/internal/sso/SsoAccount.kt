/*
 * Packs a list of account actions, each with an optional stored account row, into one flat Android
 * Bundle and reads it back. Each account's fields live under keys suffixed with its list index,
 * next to a "size" entry holding the count. toBundleList writes this layout and fromBundleList
 * walks indices 0 until size, skipping entries that fail to parse. A row is restored only when its
 * required keys are present and it survives the master-account conversion.
 */
package com.yandex.passport.internal.sso

import android.os.Bundle
import com.yandex.passport.internal.AccountRow
import logging.LogLevel
import logging.Logger

internal class SsoAccount(
    val accountAction: AccountAction,
    val accountRow: AccountRow?
) {
    /**
     * Action fields are always written and row fields only when a row exists; with index 2 the uid
     * lands under "uid-2", which keeps each account's keys distinct inside a merged bundle.
     */
    fun toBundle(index: Int): Bundle = Bundle().apply {
        putString(buildKey("uid", index), accountAction.uid.toSerializedString())
        putInt(buildKey("last-action-timestamp", index), accountAction.timestamp)
        putString(buildKey("last-action", index), accountAction.lastAction.name)
        putLong(buildKey("last-action-local-timestamp", index), accountAction.localTimestamp)

        accountRow?.let {
            putString(buildKey("name", index), it.name)
            putString(buildKey("token", index), it.token)
            putString(buildKey("user-info-body", index), it.userInfoBody)
            putString(buildKey("user-info-meta", index), it.userInfoMeta)
            putString(buildKey("stash-body", index), it.stashBody)
        }
    }

    override fun toString(): String {
        return "SsoAccount(accountAction=$accountAction, accountRow=$accountRow)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoAccount) return false

        if (accountAction != other.accountAction) return false
        if (accountRow != other.accountRow) return false

        return true
    }

    override fun hashCode(): Int {
        var result = accountAction.hashCode()
        result = 31 * result + (accountRow?.hashCode() ?: 0)
        return result
    }

    companion object {
        // Keys that must all be present for an account row to be read
        private val bundleKeys = setOf("name", "uid", "user-info-body")

        /**
         * A missing "size" reads as 0 and gives an empty list; an index that fails to parse is
         * logged at debug level and dropped, so the result can be shorter than size.
         */
        fun fromBundleList(bundle: Bundle): List<SsoAccount> {
            val listSize = bundle.getInt("size")
            val result = arrayListOf<SsoAccount>()

            for (i in 0 until listSize) {
                val account = fromBundle(bundle, i)
                if (account == null) {
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "Error while unpacking bundle, continue: index $i")
                    }
                } else {
                    result.add(account)
                }
            }

            return result
        }

        /**
         * Relies on each account writing index-suffixed keys, so putAll never overwrites another
         * account's entries.
         */
        fun toBundleList(list: List<SsoAccount>): Bundle {
            return Bundle().apply {
                putInt("size", list.size)
                list.forEachIndexed { idx, ssoAccount ->
                    putAll(ssoAccount.toBundle(idx))
                }
            }
        }

        /**
         * Missing int or long keys read as 0, so an absent timestamp still passes the non-negative
         * check; when the action is null the row read here is discarded along with it.
         */
        fun fromBundle(bundle: Bundle, index: Int): SsoAccount? {
            val accountAction = AccountAction.create(
                bundle.getString(buildKey("uid", index)),
                bundle.getInt(buildKey("last-action-timestamp", index)),
                bundle.getString(buildKey("last-action", index)),
                bundle.getLong(buildKey("last-action-local-timestamp", index))
            )

            val accountRow = readAccountRow(bundle, index)

            if (accountAction == null) {
                return null
            }

            return SsoAccount(accountAction, accountRow)
        }

        private fun readAccountRow(bundle: Bundle, index: Int): AccountRow? {
            // Name, uid and user-info-body must all be present; otherwise the account keeps a null
            // row rather than a partial one.
            if (!bundleKeys.all { key -> bundle.containsKey(buildKey(key, index)) }) {
                return null
            }

            // A name key present but holding null throws IllegalStateException, which neither this
            // method nor fromBundleList catches.
            val name =
                bundle.getString(buildKey("name", index)) ?: error("no account name for ${buildKey("name", index)}")
            val token = bundle.getString(buildKey("token", index))
            // The row's uid comes from the same key that toBundle fills from the action's uid.
            val uid = bundle.getString(buildKey("uid", index))
            val userInfoBody = bundle.getString(buildKey("user-info-body", index))
            val userInfoMeta = bundle.getString(buildKey("user-info-meta", index))
            val stashBody = bundle.getString(buildKey("stash-body", index))

            // The three trailing fields stay null; the row is returned only if it converts to a
            // master account, and then in that account's own row form rather than the raw one.
            return AccountRow(
                name,
                token,
                uid,
                userInfoBody,
                userInfoMeta,
                stashBody,
                null,
                null,
                null
            ).toMasterAccount()?.toAccountRow()
        }

        /**
         * For example, key "name" with index 0 becomes "name-0".
         */
        private fun buildKey(key: String, index: Int): String {
            return "$key-$index"
        }
    }
}
