/*
 * After a login result, marks the logged-in account's upgrade status as NOT_NEEDED in its stash; a
 * uid with no stored account changes nothing.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.AuthResult
import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid as InternalUid
import usecase.UseCase

/**
 * Use case to update upgrade status in stash.
 */
internal class StashStatusUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val stashUpdater: StashUpdater,
    private val accountsRetriever: BootstrapAccounts
) : UseCase<AuthResult.LoggedIn, Unit>(
    coroutineDispatchers.io
) {

    override suspend fun run(parameters: AuthResult.LoggedIn) {
        val uid = parameters.uid

        // The uid from the AuthResult is converted with InternalUid.from because findAccount takes
        // the internal Uid type.
        val account = accountsRetriever.getAccounts().findAccount(InternalUid.from(uid))

        account?.let {
            stashUpdater.updateStatus(account, UpgradeStatus.NOT_NEEDED)
        }
    }
}
