/*
 * Turns a master token into a ModernAccount on the io dispatcher. It fetches all user info,
 * reports analytics for the uid, builds a stash and creates the account. When the mega user info
 * feature is on, the request also asks for hosts, emails and the UI language. In that case the
 * fingerprint, members and any upgrade status are persisted too.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.features.MegaUserInfoFeature
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.stash.Stash
import com.yandex.passport.internal.stash.StashKey
import usecase.UseCase

internal open class LoginUserInfoUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getAllUserInfoUseCase: GetAllUserInfoUseCase,
    private val tokenActionReporter: PlaceReporter,
    private val megaUserInfoFeature: MegaUserInfoFeature,
    private val databaseHelper: DatabaseHelper,
    private val uiLanguage: UiLanguageProvider,
    private val accountsUpdater: AccountsUpdater,
    private val accountsRetriever: BootstrapAccounts,
) : UseCase<LoginUserInfoUseCase.Params, ModernAccount>(coroutineDispatchers.io()) {
    private fun resolveStash(reloginUid: Uid?): Stash {
        // Falls back to an empty stash when no reloginUid is given or no stored account matches
        // it, so only a relogin of a known account carries its old stash values forward.
        return reloginUid?.let { accountsRetriever.getAccounts().findAccount(it) }?.stash ?: Stash.empty()
    }

    /**
     * This is a getter, so megaUserInfoFeature.isEnabled() is called again on every read in
     * execute rather than read once.
     */
    private val isMegaUserInfoEnabled: Boolean
        get() = megaUserInfoFeature.isEnabled()

    override suspend fun execute(params: Params): Result<ModernAccount> {
        val userInfoParams = GetAllUserInfoUseCase.Params(
            masterToken = params.masterToken,
            environment = params.environment,
            forceRequestHosts = isMegaUserInfoEnabled,
            extractEmails = isMegaUserInfoEnabled,
            language = if (isMegaUserInfoEnabled) uiLanguage.getLocale().languageOf() else null,
            clientName = null
        )

        val res = getAllUserInfoUseCase.invoke(userInfoParams)
        if (res.isFailure) {
            // Passes the fetch error through unchanged, so no analytics are reported and no
            // account is built or stored for a failed request.
            return Result.failure(res.exceptionOrNull()!!)
        }

        // This cannot throw here, because the failure case has already returned above.
        val result = res.getOrThrow()
        val userInfo = result.userInfo
        tokenActionReporter.reportAnalytics(userInfo.uidValue.toString(), params.analyticsFromValue)
        val stash = resolveStash(params.reloginUid)
        if (userInfo.primaryAliasType == 12) {
            // alias type 12 keeps the social code in the stash
            stash.put(StashKey.MAILISH_SOCIAL_CODE, params.socialCode?.code, true)
        }
        var account = ModernAccount.create(params.environment, params.masterToken, userInfo, stash, null)
        if (isMegaUserInfoEnabled) {
            databaseHelper.storeAuthenticatorFingerprint(account.fingerprint, result.members)
            result.passportAccountUpgradeStatus?.let { status ->
                val key = StashKey.UPGRADE_STATUS
                val value = status.ordinal.toString()
                // The account is rebuilt with the status in its stash before updateAccount. That
                // way the returned account and the stored one both hold the enum ordinal as a
                // string; for example, ordinal 2 is stored as "2".
                account = account.copy(stash = stash.withValue(key, value))
                accountsUpdater.updateAccount(account, Pair(key, value))
            }
        }

        return Result.success(account)
    }

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val socialCode: SocialProvider?,
        val analyticsFromValue: AnalyticsFromValue,
        val reloginUid: Uid? = null,
    )
}
