/*
 * Removes the account with the uid from the API method through AccountRemover, blocking the
 * caller, and reports the outcome as a Result<Unit>.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.core.accounts.AccountRemover
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.report.reporters.MasterTokenRevokePlace

internal class RemoveAccountPerformer(
    private val accountsRemover: AccountRemover
): MethodPerformer<Unit, ApiMethod.RemoveAccountMethod> {

    override fun perform(method: ApiMethod.RemoveAccountMethod): Result<Unit> {
        return CoroutineUtils.runBlockingCatching {
            // REMOVE_ACCOUNT_API is passed as the MasterTokenRevokePlace for this call, and no
            // exception mapping is applied to a failure.
            accountsRemover.removeAccount(
                method.uid,
                MasterTokenRevokePlace.REMOVE_ACCOUNT_API
            )
        }
    }
}
