/*
 * Lists accounts: reads the stored accounts, keeps those the method's filter accepts and converts
 * each one to an AuthAccount.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.methods.ApiMethod2

internal class AccountsListPerformer(
    private val accountsRetriever: BootstrapAccounts
) : MethodPerformer<List<AuthAccount>, ApiMethod2.GetAccountsListMethod> {

    /**
     * runCatching turns any exception thrown while reading, filtering or converting into a failed
     * Result.
     */
    override fun perform(method: ApiMethod2.GetAccountsListMethod): Result<List<AuthAccount>> = runCatching {
        method.filter.filterAccounts(accountsRetriever.accounts.getMutabledAccountList())
            .map { it.toAuthAccount() }
    }
}
