/*
 * Models the last add or delete recorded for an account uid, with an int timestamp and a long
 * local timestamp; equality and hashing cover all four fields. The companion factory turns raw,
 * possibly missing values into an instance or null instead of throwing.
 */
package com.yandex.passport.internal.sso

import com.yandex.passport.internal.entities.Uid

internal class AccountAction(
    val uid: Uid,
    val timestamp: Int,
    val lastAction: AccountActionType,
    val localTimestamp: Long
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountAction) return false

        if (uid != other.uid) return false
        if (timestamp != other.timestamp) return false
        if (lastAction != other.lastAction) return false
        if (localTimestamp != other.localTimestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + lastAction.hashCode()
        result = 31 * result + localTimestamp.hashCode()
        return result
    }


    override fun toString(): String {
        return "AccountAction(uid=$uid, timestamp=$timestamp, lastAction=$lastAction, localTimestamp=$localTimestamp)"
    }

    enum class AccountActionType { ADD, DELETE }

    companion object {
        /**
         * Returns null when uid or action is missing, the timestamp is negative, the action name
         * is not exactly ADD or DELETE (valueOf is case-sensitive, so "add" fails), or
         * Uid.fromString yields null.
         */
        fun create(uidString: String?, timestamp: Int, lastAction: String?, localTimestamp: Long): AccountAction? {
            if (uidString == null || lastAction == null || timestamp < 0) {
                return null
            }

            val uid = Uid.fromString(uidString)
            val action: AccountActionType = try {
                AccountActionType.valueOf(lastAction)
            } catch (e: IllegalArgumentException) {
                return null
            }

            return uid?.let { AccountAction(it, timestamp, action, localTimestamp) }
        }
    }
}
