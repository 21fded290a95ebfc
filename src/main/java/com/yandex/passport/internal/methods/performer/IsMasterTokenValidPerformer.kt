/*
 * Checks whether an account's master token is still valid inside runBlockingCall. The method's uid
 * picks an account from the bootstrap accounts map, the backend checks that account's master
 * token, and the boolean it returns is wrapped with toResult.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.common.util.runBlockingCall
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.network.backend.MasterTokenBackend
import results.toResult

class IsMasterTokenValidPerformer(
    private val accountsRetriever: BootstrapAccounts,
    private val masterTokenTombstoneManager: MasterTokenBackend
) : MethodPerformer<Boolean, ApiMethod2.IsMasterTokenValidMethod> {
    override fun performMethod(method: ApiMethod2.IsMasterTokenValidMethod) = runBlockingCall {
        val uid = method.uid
        // A uid that is not in the map fails with AccountNotFoundException before any network call
        // is made.
        val account = (accountsRetriever.getAccounts()[uid]
            ?: throw AccountNotFoundException(uid))
        // A null token value fails with NoMasterTokenException, so the backend is only ever asked
        // about a non-null token.
        val masterToken = account.masterToken.value
            ?: throw NoMasterTokenException(uid)
        val isValid = masterTokenTombstoneManager.isTokenValid(masterToken)
        isValid.toResult()
    }
}
