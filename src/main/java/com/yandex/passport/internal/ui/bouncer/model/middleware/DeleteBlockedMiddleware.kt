/*
 * Watches bouncer actions for deleted-account auth requests and answers each one with an OnResult
 * action after trying to remove the account with that uid. The account is looked up through
 * BootstrapAccounts and removed through DeleteAccountUseCase; either outcome becomes a single
 * result action.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.usecase.DeleteAccountUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

/**
 * Removes accounts after [BouncerAction.DeletedAccountAuth] action.
 */
internal class DeleteBlockedMiddleware(
    private val accountsRetriever: BootstrapAccounts,
    private val deleteAccountUseCase: DeleteAccountUseCase,
) : Middleware<BouncerAction> {

    /**
     * Only DeletedAccountAuth actions reach the returned flow; every other action is dropped here,
     * not passed through.
     */
    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filterIsInstance<BouncerAction.DeletedAccountAuth>()
            .map(::deleteBlocked)
    }

    private suspend fun deleteBlocked(
        action: BouncerAction.DeletedAccountAuth,
    ): BouncerAction {
        return try {
            // An unknown uid throws NoMasterTokenException, which the catch below reports as an
            // ExceptionResult.
            val masterAccount = accountsRetriever
                .getAccounts()
                .findByUid(action.uid)
                ?: throw NoMasterTokenException()
            // getOrThrow turns a failed deletion result into an exception, so both failure paths
            // end in the same catch.
            deleteAccountUseCase.run(masterAccount).getOrThrow()
            BouncerAction.OnResult(BouncerResult.LoadingResult)
        } catch (e: Throwable) {
            BouncerAction.OnResult(BouncerResult.ExceptionResult(e))
        }
    }
}
