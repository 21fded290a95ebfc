/*
 * Holds a signed-in account's identity, tokens and profile data, and can be parcelled as part of
 * an account set. Most properties are abstract. The six type flags are worked out from the single
 * integer `accountType`, and `socialProvider` is looked up from `socialProviderCode`. The
 * companion object puts one account or a list into a `Bundle` and reads it back, each under its
 * own fixed key. `toBundle` therefore pairs with `fromBundle` or `fromBundleOrNull`, and
 * `listToBundle` pairs with `listFromBundle`.
 */
package com.yandex.passport.internal.account

import android.accounts.Account
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.SocialProvider
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.AccountsProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.internal.AccountRow
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.internal.entities.PartitionSetImpl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.stash.Stash

interface MasterAccount : AccountsProvider, Parcelable {
    val uid: Uid

    val uidString: String?

    override val masterToken: MasterToken

    val trackId: String?

    val primaryEmail: String?

    val phoneNumber: String?

    val email: String?

    val login: String?

    val displayLogin: String?

    val displayName: String?

    val avatarUrl: String?

    val country: String?

    val passportDetails: PartitionSetImpl

    val androidAccount: Account

    val isHidden: Boolean

    /**
     * Each type flag compares `accountType` with a different fixed code, so at most one of these
     * six flags is true for any account.
     */
    val isPhoneAccount: Boolean
        get() = accountType == 5

    val isSocialAccount: Boolean
        get() = accountType == 6

    val isAuthenticated: Boolean

    val isLiteRegistered: Boolean
        get() = accountType == 7

    val isRestricted: Boolean
        get() = accountType == 12

    val isProper: Boolean
        get() = accountType == 1

    val isOAuth: Boolean
        get() = accountType == 10

    val creationTimestamp: Long

    val userInfo: UpgradeStatus

    val plusProfile: AccountType?

    val isNotified: Boolean

    val stash: Stash

    val primaryInfo: AuthAccount

    val accountType: Int

    val socialProviderCode: String?

    // Resolved from the social provider code, if there is one
    val socialProvider: SocialProvider?
        get() = socialProviderCode?.let { SocialConfiguration.providerFromCode(it) }

    val expiryTime: Long

    override val accountName: String

    val diagnostics: AccountRow

    companion object Factory {
        /**
         * Throws `IllegalStateException` when nothing is stored under the key; callers that expect
         * absence should use `fromBundleOrNull`.
         */
        fun fromBundle(bundle: Bundle): MasterAccount {
            return bundle.getParcelable(MASTER_ACCOUNT)
                ?: throw IllegalStateException("can't get required parcelable $MASTER_ACCOUNT")
        }

        fun listFromBundle(bundle: Bundle): List<MasterAccount> {
            return bundle.getParcelableArrayList<MasterAccount>(MASTER_ACCOUNTS)
                ?: throw IllegalStateException("can't get required parcelable array list $MASTER_ACCOUNTS")
        }

        /**
         * Checks the key first, so a missing key returns null. A key that is present but holds
         * null still reaches `fromBundle` and throws.
         */
        fun fromBundleOrNull(bundle: Bundle): MasterAccount? =
            bundle.takeIf { bundle.containsKey(MASTER_ACCOUNT) }?.let { fromBundle(it) }

        fun toBundle(masterAccount: MasterAccount): Bundle = bundleOf(MASTER_ACCOUNT to masterAccount)

        /**
         * Copies the list into an `ArrayList`, the type `listFromBundle` reads back.
         */
        fun listToBundle(masterAccounts: List<MasterAccount>): Bundle =
            bundleOf(MASTER_ACCOUNTS to ArrayList(masterAccounts))

        /**
         * The single and list keys differ, so one bundle can carry both an account and a list
         * without clashing.
         */
        private const val MASTER_ACCOUNT = "master-account"

        private const val MASTER_ACCOUNTS = "master-accounts"
    }
}
