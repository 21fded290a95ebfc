/*
 * Answers lookups over a fixed list of account rows, by Android account, uid, display name,
 * machine-readable login or normalized login, and finds accounts to merge with a given one. Public
 * finders delegate to private scans that walk the rows in list order, and exact matches return the
 * first hit. Name lookups normalize both sides with AndroidAccountManagerHelper and only act as a
 * fallback: an exact account or uid hit returns at once, otherwise the last row with a matching
 * name is returned. Rows may lack a master account; the MasterAccount finders skip those, the row
 * finders do not.
 */
package com.yandex.passport.internal

import android.accounts.Account
import android.text.TextUtils
import android.util.SparseArray
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AndroidAccountManagerHelper
import com.yandex.passport.internal.entities.Uid

class AccountRegistry constructor(private val accountRows: List<AccountRow>) {

    /**
     * Includes rows without a master account, unlike getAllAccounts.
     */
    fun getAccounts(): List<Account> {
        return accountRows.map { it.account }
    }

    fun findRowByAccount(account: Account): AccountRow? {
        return findRow(accountRows, account, null, null)
    }

    fun findRowByUidAndName(uid: Uid, name: String): AccountRow? {
        return findRow(accountRows, null, uid, name)
    }

    /**
     * Compares only the numeric uid value, so an account from any environment can match; the first
     * such row wins.
     */
    fun findAccountByUidValue(uidValue: Long): MasterAccount? {
        return accountRows.asSequence()
            .mapNotNull { it.masterAccount }
            .firstOrNull { it.uid.value == uidValue }
    }

    fun findAccountByUid(uid: Uid): MasterAccount? {
        return findAccount(accountRows, null, uid, null)
    }

    fun getAllAccounts(): List<MasterAccount> {
        return accountRows.mapNotNull { it.masterAccount }
    }

    fun findAccountByName(name: String): MasterAccount? {
        return findAccount(accountRows, null, null, name)
    }

    fun findAccountByMachineLogin(machineReadableLogin: String): MasterAccount? {
        return findByMachineLogin(accountRows, machineReadableLogin)
    }

    /**
     * Finds accounts which should be merged with the given one.
     */
    fun findMergeCandidates(targetModernAccount: ModernAccount): List<CountrySuggestionUseCase> {
        val accountType = targetModernAccount.primaryType

        // portal, lite, social, pdd and phonish alias types
        if (accountType != 1 &&
            accountType != 5 &&
            accountType != 6 &&
            accountType != 7 &&
            accountType != 10
        ) {
            // Any other primary type has no merge candidates.
            return emptyList()
        }

        // group the modern accounts of the target's environment by primary alias type

        val accountsByType = SparseArray<ArrayList<ModernAccount>>()
        // Only modern accounts in the target's environment are grouped; the target itself lands in
        // its own group when it is stored here.
        accountRows.asSequence()
            .mapNotNull { row -> row.masterAccount }
            .mapNotNull { it as? ModernAccount }
            .filter { it.uid.environment == targetModernAccount.uid.environment }
            .forEach { otherModernAccount ->
                val otherType = otherModernAccount.primaryType
                // SparseArray returns null for a missing key, so the first account of a type
                // starts a new list.
                val existing = accountsByType[otherType]
                if (existing == null) {
                    accountsByType.put(otherType, arrayListOf(otherModernAccount))
                } else {
                    existing.add(otherModernAccount)
                }
            }

        // regular accounts go to the first list, phonish ones to the second
        val toMergeBase = ArrayList<ModernAccount>(accountRows.size)
        // Both lists are sized to the row count, so neither needs to grow.
        val toMergeUberAlias = ArrayList<ModernAccount>(accountRows.size)

        // The order of these calls sets the order of base accounts, and so the order of the
        // returned candidates when the target is phonish.
        toMergeBase.addAll(accountsByType.get(1, arrayListOf())) // portal
        toMergeBase.addAll(accountsByType.get(6, arrayListOf())) // social
        toMergeBase.addAll(accountsByType.get(7, arrayListOf())) // pdd
        toMergeBase.addAll(accountsByType.get(5, arrayListOf())) // lite

        toMergeUberAlias.addAll(accountsByType.get(10, arrayListOf())) // phonish

        // A phonish target is merged with base accounts, and any other accepted target with
        // phonish ones, so two base accounts never pair up.
        val shouldUseBaseAsDest = accountType != 10
        val destinationList = if (shouldUseBaseAsDest) toMergeBase else toMergeUberAlias
        val sourceList = if (shouldUseBaseAsDest) toMergeUberAlias else toMergeBase

        // The target must itself be in its destination group, otherwise there are no candidates.
        if (destinationList.none { it.uid == targetModernAccount.uid }) {
            return emptyList()
        }


        val needCountry = arrayListOf<CountrySuggestionUseCase>()
        // One use case per account in the opposite group; the third argument is always the
        // base-type account and the fourth the phonish one. E.g. a portal target and two stored
        // phonish accounts give two use cases, each with the target third.
        sourceList.mapTo(needCountry) {
            CountrySuggestionUseCase(
                targetModernAccount,
                it,
                if (shouldUseBaseAsDest) targetModernAccount else it,
                if (shouldUseBaseAsDest) it else targetModernAccount,
            )
        }

        return needCountry
    }

    companion object {

        /**
         * An exact Android account name or uid match returns at once, checked row by row. A
         * normalized name match is only remembered, the last one wins, and it is returned only
         * when no exact match exists. Rows without a master account can still match by name.
         */
        private fun findRow(accountRows: List<AccountRow>, account: Account?, uid: Uid?, name: String?): AccountRow? {
            val needleLogin = name?.let { AndroidAccountManagerHelper.normalize(it) }

            var ambiguityFallback: AccountRow? = null
            for (row in accountRows) {
                if (account != null && account.name == row.name) return row

                val haystackLogin = AndroidAccountManagerHelper.normalize(row.name)
                if (TextUtils.equals(needleLogin, haystackLogin)) {
                    ambiguityFallback = row
                }

                val masterAccount = row.masterAccount
                if (masterAccount != null && uid != null && uid == masterAccount.uid) {
                    return row
                }
            }

            return ambiguityFallback
        }

        /**
         * Same precedence as findRow, but rows without a master account are skipped entirely, even
         * on an exact account-name match.
         */
        private fun findAccount(accountRows: List<AccountRow>, account: Account?, uid: Uid?, name: String?): MasterAccount? {
            val needleLogin = name?.let { AndroidAccountManagerHelper.normalize(it) }

            var ambiguityFallback: MasterAccount? = null
            for (row in accountRows) {
                val masterAccount = row.masterAccount ?: continue

                if (account != null && account.name == row.name) return masterAccount
                if (uid != null && uid == masterAccount.uid) return masterAccount

                val haystackLogin = AndroidAccountManagerHelper.normalize(row.name)
                if (TextUtils.equals(needleLogin, haystackLogin)) {
                    ambiguityFallback = masterAccount
                }
            }

            return ambiguityFallback
        }

        /**
         * Returns the first account whose machine-readable login equals the argument; accounts
         * without one are skipped.
         */
        private fun findByMachineLogin(accountRows: List<AccountRow>, machineReadableLogin: String): MasterAccount? {
            for (row in accountRows) {
                val masterAccount = row.masterAccount ?: continue
                if (masterAccount.machineReadableLogin == null) continue

                if (TextUtils.equals(machineReadableLogin, masterAccount.machineReadableLogin)) return masterAccount
            }

            return null
        }
    }

    /**
     * The argument is compared as given and is not passed through normalize. A null argument never
     * matches, and rows lacking a normalized login are skipped.
     */
    private fun searchByNormalizedLogin(accountRows: List<AccountRow>, normalizedLogin: String?): MasterAccount? {
        for (row in accountRows) {
            val account = row.masterAccount ?: continue
            val rowNormalizedLogin = account.normalizedLogin
            if (normalizedLogin != null && rowNormalizedLogin != null
                && TextUtils.equals(normalizedLogin, rowNormalizedLogin)
            ) {
                return account
            }
        }
        return null
    }

    fun findAccountByNormalizedLogin(normalizedLogin: String?): MasterAccount? {
        return searchByNormalizedLogin(accountRows, normalizedLogin)
    }
}
