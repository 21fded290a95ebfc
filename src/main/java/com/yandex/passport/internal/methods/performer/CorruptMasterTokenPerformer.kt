/*
 * Looks up the account with the method's uid among the bootstrap accounts and passes it to
 * AccountsUpdater.updateAccount.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.runBlockingCatching
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.methods.ApiMethod2

class CorruptMasterTokenPerformer(
    private val accountsRetriever: BootstrapAccounts,
    private val accountsUpdater: AccountsUpdater
) : MethodPerformer<Unit, ApiMethod2.CorruptMasterTokenMethod> {

    override fun performMethod(method: ApiMethod2.CorruptMasterTokenMethod): Result<Unit> =
        runBlockingCatching<Unit> {
            // When no account has that uid, findByUid yields null and nothing is updated, but the
            // block still ends normally.
            accountsRetriever.getAccounts().findByUid(method.uid)?.let { account ->
                accountsUpdater.updateAccount(account)
            }
        }.recoverCatching { throw it }

}
