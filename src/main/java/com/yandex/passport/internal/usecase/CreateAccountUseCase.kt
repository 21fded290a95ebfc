/*
 * Saves a new account built from an authentication result, reports the save, and, when the result
 * carries a display name, writes that name to the database for the saved account's uid. The saved
 * account is returned. The work runs on the io dispatcher handed to UseCase.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsSaver
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.response.AuthResult
import com.yandex.passport.internal.report.reporters.PlaceReporter
import usecase.UseCase

internal class CreateAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsSaver: AccountsSaver,
    private val databaseHelper: DatabaseHelper,
    private val tokenActionReporter: PlaceReporter,
) : UseCase<CreateAccountUseCase.Params, MasterAccount>(coroutineDispatchers.io) {
    override suspend fun run(params: Params): MasterAccount = with(params) {
        // The account returned by saveAccount, not the one built here, is used for the report, the
        // name update and the result.
        val account = accountsSaver.saveAccount(
            ModernAccount.create(environment, result.uid, result.masterToken, overriddenAccountName),
            analyticsFromValue.toTrackValue()
        )
        tokenActionReporter.reportAnalytics(account.uid.value.toString(), analyticsFromValue)
        // A null displayName leaves the stored name as it is.
        result.displayName?.let {
            databaseHelper.updateAccountName(account.uid, it)
        }
        account
    }

    internal data class Params(
        val environment: Environment,
        val result: AuthResult,
        val overriddenAccountName: String?,
        val analyticsFromValue: AnalyticsFromValue,
    )
}
