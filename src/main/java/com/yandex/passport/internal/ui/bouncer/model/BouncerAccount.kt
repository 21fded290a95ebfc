/*
 * Models the accounts the bouncer can show: a common account wrapping a master account with its
 * badges, or a child account described by plain display fields. Both variants compare, hash and
 * print by every property, so instances with equal fields are interchangeable in sets and maps,
 * and the companion pulls the master accounts back out of a mixed list.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.entities.Uid

internal sealed class BouncerAccount {
    class CommonAccount(
        val masterAccount: com.yandex.passport.internal.account.MasterAccount,
        val badges: List<Badge>
    ) : BouncerAccount() {
        /**
         * Equality is by value: the same master account and an equal badge list, where List
         * equality is element-wise and order-sensitive.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommonAccount) return false

            if (masterAccount != other.masterAccount) return false
            if (badges != other.badges) return false

            return true
        }

        /**
         * Combines the two field hashes with the usual 31 multiplier so that instances equal under
         * equals always hash alike.
         */
        override fun hashCode(): Int {
            var result = masterAccount.hashCode()
            result = 31 * result + badges.hashCode()
            return result
        }

        override fun toString(): String {
            return "CommonAccount(masterAccount=$masterAccount, badges=$badges)"
        }
    }

    /**
     * Carries no master account, so extractMasterAccounts leaves it out.
     */
    class ChildAccount(
        val uid: Uid,
        val parentName: String,
        val isChild: Boolean,
        val hasPlus: Boolean,
        val displayLogin: String,
        val primaryDisplayName: String,
        val publicName: String,
        val avatarUrl: CommonUrl?
    ) : BouncerAccount() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ChildAccount) return false

            if (uid != other.uid) return false
            if (parentName != other.parentName) return false
            if (isChild != other.isChild) return false
            if (hasPlus != other.hasPlus) return false
            if (displayLogin != other.displayLogin) return false
            if (primaryDisplayName != other.primaryDisplayName) return false
            if (publicName != other.publicName) return false
            // Null-aware avatar comparison: two nulls match, a null against a URL does not, and
            // otherwise the URLs' own equals decides.
            if (avatarUrl != null) {
                if (other.avatarUrl == null) return false
                if (avatarUrl != other.avatarUrl) return false
            } else if (other.avatarUrl != null) return false

            return true
        }

        override fun hashCode(): Int {
            var result = uid.hashCode()
            result = 31 * result + parentName.hashCode()
            // Booleans contribute 1 or 0, and a null avatar contributes 0 below, in line with the
            // null handling in equals.
            result = 31 * result + (if (isChild) 1 else 0)
            result = 31 * result + (if (hasPlus) 1 else 0)
            result = 31 * result + displayLogin.hashCode()
            result = 31 * result + primaryDisplayName.hashCode()
            result = 31 * result + publicName.hashCode()
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ChildAccount(" +
                    "uid=$uid, " +
                    "parentName=$parentName, " +
                    "isChild=$isChild, " +
                    "hasPlus=$hasPlus, " +
                    "displayLogin=$displayLogin, " +
                    "primaryDisplayName=$primaryDisplayName, " +
                    "publicName=$publicName, " +
                    "avatarUrl=$avatarUrl" +
                    ")"
        }
    }

    companion object {
        /**
         * Keeps only CommonAccount entries in their original order and unwraps each; for a list of
         * one child and two common accounts the result has two master accounts, and an empty input
         * gives an empty list.
         */
        fun extractMasterAccounts(list: List<BouncerAccount>): List<MasterAccount> {
            return list.filterIsInstance<CommonAccount>().map { it.masterAccount }
        }
    }
}
