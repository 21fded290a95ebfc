/*
 * Saves an account's linkage by serializing it to a string and writing it into the account's
 * stash. The write goes through AccountsUpdater under the PASSPORT_LINKAGE cell, with debug
 * logging before and after.
 */
package com.yandex.passport.internal.core.linkage

import logging.LogLevel
import logging.Logger
import com.yandex.passport.internal.Linkage
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.stash.StashCell

class LinkageUpdater(
    private val accountsUpdater: AccountsUpdater
) {
    fun updateLinkage(
        modernAccount: ModernAccount,
        linkage: Linkage
    ) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "updateLinkage: linkage=$linkage modernAccount=$modernAccount")
        }

        // The serialized string is what gets stored, so its format must stay readable by whatever
        // later parses this cell.
        val serializedLinkage: String = linkage.serialize()
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "updateLinkage: serializedLinkage=$serializedLinkage")
        }

        // Only this single stash cell is passed to the update.
        accountsUpdater.updateAccountStash(
            modernAccount,
            StashCell.PASSPORT_LINKAGE to serializedLinkage
        )

        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "updateLinkage: refreshed")
        }
    }
}
