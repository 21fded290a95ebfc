/*
 * Asks the backend whether an account needs an upgrade and saves the answer in that account's
 * stash. run builds CompleteStatusRequest arguments from the uid's environment, master token, UI
 * language and account timestamp. It reports the raw response together with the caller's source,
 * maps it to an UpgradeStatus, and on success hands the status to StashUpdater. The account list
 * is read up to three times in one call: for the token, for the timestamp and again before the
 * stash update.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest.CompleteStatusResponse
import com.yandex.passport.internal.report.reporters.UpgradeReporter
import time.Duration
import usecase.UseCase

/**
 * Use case to get account's upgrade status.
 */
internal class GetUpgradeStatusUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts,
    private val completeStatusRequest: CompleteStatusRequest,
    private val contextUtils: LocaleProvider,
    private val stashUpdater: StashUpdater,
    private val reporter: UpgradeReporter
) : UseCase<GetUpgradeStatusUseCase.Params, Result<UpgradeStatus>>(
    coroutineDispatchers.io
) {

    override suspend fun run(parameters: Params): Result<UpgradeStatus> {
        val environment = parameters.uid.environment
        val masterToken = getMasterToken(parameters.uid)
        val uiLanguage = contextUtils.getUiLanguage()
        val account = findAccount(parameters.uid)
        // A missing account or a null expiresAt falls back to Duration.ZERO.
        val lastCheckUpgradeTimestamp = account?.expiresAt ?: Duration.ZERO

        val completeStatusRequestArgs = CompleteStatusRequest.Args(
            masterToken = masterToken,
            environment = environment,
            uiLanguage = uiLanguage,
            lastCheckUpgradeTimestamp = lastCheckUpgradeTimestamp
        )
        val completeStatusResponse = completeStatusRequest.execute(completeStatusRequestArgs)
        reporter.reportSource(parameters.uid, parameters.source, completeStatusResponse)

        // A failed request stays a failure, and an exception thrown while mapping becomes one.
        val getUpgradeStatusResult = completeStatusResponse.mapCatching {
            toUpgradeStatus(it)
        }

        getUpgradeStatusResult.onSuccess { upgradeStatus ->
            val findAccount = findAccount(parameters.uid)
            findAccount?.let { stashUpdater.updateStatus(it, upgradeStatus) }
        }

        return getUpgradeStatusResult
    }

    private fun findAccount(uid: Uid) =
        accountsRetriever.getAccounts().findAccount(uid)

    private fun getMasterToken(uid: Uid): com.yandex.passport.common.account.MasterToken {
        val account = findAccount(uid)
        // With no stored account, the request is sent with a MasterToken wrapping null.
        return account?.getMasterToken() ?: MasterToken(null)
    }

    /**
     * Branches are checked in order, so with isNeeded and isNotNeeded both true the result is
     * NEEDED. Only a completed response with none of the three flags set gives SKIPPED; an
     * uncompleted one gives NOT_NEEDED.
     */
    private fun toUpgradeStatus(response: CompleteStatusResponse) =
        when {
            response.isRequired -> UpgradeStatus.REQUIRED
            response.isNeeded -> UpgradeStatus.NEEDED
            response.isNotNeeded -> UpgradeStatus.NOT_NEEDED
            !response.isCompleted -> UpgradeStatus.NOT_NEEDED
            else -> UpgradeStatus.SKIPPED
        }

    data class Params(
        val uid: Uid,
        val source: UpgradeSource
    )
}
