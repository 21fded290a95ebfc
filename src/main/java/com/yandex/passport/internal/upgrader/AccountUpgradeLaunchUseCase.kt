/*
 * Finds where to send a user to finish an account upgrade, on the io dispatcher given to UseCase.
 * run takes the uid from the upgrader extras and reports the start. It then asks AccountUpgrader
 * for the url and reports that result. On success it wraps the url with the caller's Context and
 * the stored account that has that uid.
 */
package com.yandex.passport.internal.upgrader

import android.content.Context
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.UpgradeReporter
import com.yandex.passport.internal.ui.UpgraderExtras
import usecase.UseCase

/**
 * Use case to get url to redirect user to complete upgrade.
 */
internal class AccountUpgradeLaunchUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUpgradeUrlUseCase: AccountUpgrader,
    private val accountsRetriever: BootstrapAccounts,
    private val reporter: UpgradeReporter
) : UseCase<AccountUpgradeLaunchUseCase.Params, Result<AccountUpgradeLaunchUseCase.AccountUpgradeLaunchResult>>(
    coroutineDispatchers.io
) {

    override suspend fun run(parameters: Params): Result<AccountUpgradeLaunchResult> {
        val uid = getUid(parameters)
        reporter.reportStarted(uid)

        val getUpgradeUrlResult = getUpgradeUrlUseCase.execute(uid)
        // Reported before mapping, so a failed lookup is reported too.
        reporter.reportUrl(uid, getUpgradeUrlResult)

        // mapCatching passes a failed url lookup through unchanged and turns an exception thrown
        // while reading accounts into a failure; account is null when no stored account has the
        // uid.
        return getUpgradeUrlResult.mapCatching { url ->
            return@mapCatching AccountUpgradeLaunchResult(
                context = parameters.context,
                url = url,
                account = accountsRetriever.getAccounts()
                    .findAccount(uid)
            )
        }
    }

    private fun getUid(parameters: Params): Uid =
        with(parameters.upgraderExtras) { uid }

    data class Params(
        val context: Context,
        val upgraderExtras: UpgraderExtras
    )

    data class AccountUpgradeLaunchResult(
        val context: Context,
        val url: CommonUrl,
        val account: MasterAccount?
    )
}
