/*
 * Looks up a stored master account by uid on the default dispatcher and returns it as a Result.
 * Errors from reading or searching the accounts are logged when the logger is enabled. A uid with
 * no match becomes an AccountNotFoundException failure.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid
import logging.LogLevel
import logging.Logger
import usecase.UseCase

internal class GetMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts
) : UseCase<Uid, MasterAccount>(coroutineDispatchers.default()) {
    override suspend fun execute(params: Uid): Result<MasterAccount> {
        // Only exceptions thrown inside this block reach onFailure, so the
        // AccountNotFoundException raised later in mapCatching is returned without being logged.
        return runCatching {
            accountsRetriever.getAccounts()
                .findAccount(params)
        }.onFailure { error ->
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error searching master account for uid: $params", error)
            }
        }.mapCatching { account ->
            account ?: throw AccountNotFoundException(params)
        }
    }
}
