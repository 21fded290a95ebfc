/*
 * Refreshes a ModernAccount's cached user info when it is stale or a refresh is forced, and
 * returns null when no refresh was due. A feature flag picks one of two paths. The combined path
 * makes one GetAllUserInfoUseCase call and writes the account and its members to the database. The
 * other path launches children-info, user-info and upgrade-status fetches in parallel on an IO
 * scope and merges whatever non-null results come back. Both paths block the calling thread with
 * runBlocking, and when nothing new arrives they "touch" the account, stamping a new retrieval
 * time while keeping the old body.
 */
package com.yandex.passport.internal.core.accounts

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.TimeSource
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.analytics.AccountEventReporter
import com.yandex.passport.internal.analytics.PassportAnalytics
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.features.MegaUserInfoFeature
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import com.yandex.passport.internal.network.exception.NotAuthorized
import com.yandex.passport.internal.report.reporters.ReportAction
import com.yandex.passport.internal.stash.StashKey
import com.yandex.passport.internal.upgrader.GetUpgradeStatusUseCase
import com.yandex.passport.internal.upgrader.UpgradeSource
import com.yandex.passport.internal.usecase.GetAllUserInfoUseCase
import com.yandex.passport.internal.usecase.UpdateChildrenInfoUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import logging.LogLevel
import logging.Logger

/**
 * maxUserInfoAge is compared with differences of clock.currentTimeMillis() values, so it is a
 * duration in milliseconds.
 */
class ModernAccountRefresher(
    dispatchers: CoroutineDispatchers,
    private val maxUserInfoAge: Long,
    private val accountModifier: AccountsUpdater,
    private val clock: TimeSource,
    private val freshUserInfoFetcher: GetUserInfoRequest,
    private val upgrader: GetUpgradeStatusUseCase,
    private val childrenInfoFetcher: UpdateChildrenInfoUseCase,
    private val analyticsReporter: AccountEventReporter,
    private val allUserInfoFetcher: GetAllUserInfoUseCase,
    private val features: MegaUserInfoFeature,
    private val database: DatabaseHelper,
    private val uiLanguageProvider: UiLanguageProvider
) {

    /**
     * The SupervisorJob keeps one failing async fetch from cancelling its siblings; a thrown
     * failure surfaces only when its Deferred is awaited.
     */
    private val scope = CoroutineScope(dispatchers.io + SupervisorJob())

    /**
     * @return the refreshed account, or null when its user info is still fresh
     */
    fun refreshIfNecessary(
        modernAccount: ModernAccount,
        isForced: Boolean,
        event: PassportAnalytics.BaseEvent
    ): ModernAccount? {
        // The flag is read through a getter on every call, so a change applies from the next
        // refresh on.
        return if (isGetAllUserInfoEnabled) {
            if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "starting getAllUserInfo")
            getAllUserInfo(modernAccount, isForced, event)
        } else {
            if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "starting refreshAccountInfoApart")
            refreshAccountInfoApart(modernAccount, isForced, event)
        }
    }

    private fun refreshAccountInfoApart(
        modernAccount: ModernAccount,
        isForced: Boolean,
        event: PassportAnalytics.BaseEvent
    ): ModernAccount? {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: refreshing $modernAccount")
        }
        // Children info is launched before the staleness check, so it runs on every call; both
        // branches below await it before returning.
        val freshChildrenInfoAsync: Deferred<Result<Unit>> =
            getFreshChildrenInfoAsync(modernAccount)

        val userInfo = modernAccount.userInfo
        val eTag = userInfo.getETag()
        val oldBody = userInfo.getBody()
        val retrievalTimeMs = userInfo.getRetrievalTimeMs()
        val now = clock.currentTimeMillis()
        // A refresh is due if forced, if the clock is now earlier than the stored time, or if the
        // age has reached the limit. Example: maxUserInfoAge 60000, retrieval 1000, now 50000
        // gives age 49000, so an unforced call takes the else branch and returns null.
        if (isForced || now < retrievalTimeMs || now - retrievalTimeMs >= maxUserInfoAge) {
            if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "Start refreshing account $modernAccount")
            val freshUserInfo = getFreshUserInfoAsync(modernAccount, eTag)
            val freshUpgradeStatus = getFreshUpgradeStatusAsync(modernAccount)
            // Any exception rethrown by getFreshUserInfo comes out of these awaits and leaves
            // refreshIfNecessary.
            return runBlocking {
                freshChildrenInfoAsync.await()
                // hasNewData is true when either deferred yields non-null. User info is null on
                // NotAuthorized or an empty successful response, and upgrade status is null on
                // failure or when it equals the account's current status.
                if (!hasNewData(freshUserInfo, freshUpgradeStatus)) {
                    // With nothing new, the cached body is needed to rebuild the account; error()
                    // throws IllegalStateException if it is missing.
                    if (oldBody == null) error("no body in this userinfo")
                    applyUserInfo(modernAccount, now, eTag, oldBody)
                } else {
                    processNewData(modernAccount, freshUserInfo, freshUpgradeStatus, event)
                }
            }
        } else {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: fresh $modernAccount")
            }
            runBlocking {
                freshChildrenInfoAsync.await()
            }
            return null
        }
    }

    /**
     * Persists only fresh metadata (retrieval time and eTag) through touch and returns a copy
     * rebuilt from the old body. The reset time makes calls within the next maxUserInfoAge skip
     * the fetch.
     */
    private fun applyUserInfo(
        modernAccount: ModernAccount,
        now: Long,
        eTag: String?,
        oldBody: String
    ): ModernAccount {
        val userInfoMeta = UserInfo.buildMeta(now, eTag)
        accountModifier.touch(modernAccount, userInfoMeta)
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: touched $modernAccount")
        }
        return modernAccount.copy(userInfo = UserInfo.fromBody(oldBody, userInfoMeta))
    }

    /**
     * Sets the upgrade-status stash entry on the returned copy only; applyFreshData persists it
     * separately through putStash.
     */
    private fun stashUpgradeStatus(
        modernAccount: ModernAccount,
        upgradeStatus: UpgradeStatus?
    ): ModernAccount {
        return modernAccount.copy(
            stash = modernAccount.stash.with(
                StashKey.UPGRADE_STATUS,
                upgradeStatus?.ordinal.toString()
            )
        )
    }

    /**
     * Unlike stashUpgradeStatus, this leaves the stash untouched when the awaited status is null.
     */
    private suspend fun ModernAccount.withUpgradeStatus(
        upgradeStatusAsync: Deferred<UpgradeStatus?>
    ): ModernAccount {
        var copy = this
        upgradeStatusAsync.await()?.let { upgradeStatus ->
            copy = copy.copy(
                stash = copy.stash.with(
                    StashKey.UPGRADE_STATUS,
                    upgradeStatus.ordinal.toString()
                )
            )
        }
        return copy
    }

    /**
     * Keeps the account's existing user info when the awaited value is null.
     */
    private suspend fun withUserInfo(
        modernAccount: ModernAccount,
        userInfoAsync: Deferred<UserInfo?>
    ): ModernAccount {
        var copy = modernAccount
        userInfoAsync.await()?.let {
            copy = copy.copy(userInfo = it)
        }
        return copy
    }

    private fun copyWithUserInfo(
        modernAccount: ModernAccount,
        userInfoAsync: UserInfo?
    ): ModernAccount =
        userInfoAsync?.let { modernAccount.copy(userInfo = it) } ?: modernAccount

    /**
     * Single-request path: the UI language and the stored all-user-info eTag are sent, and both
     * success branches write the result to the database together with the returned members.
     */
    private fun getAllUserInfo(
        modernAccount: ModernAccount,
        isForced: Boolean,
        event: PassportAnalytics.BaseEvent
    ): ModernAccount? {
        val now = clock.currentTimeMillis()
        val userInfo = modernAccount.userInfo
        val oldBody = userInfo.getBody()
        val eTag = userInfo.getETag()
        val lastTime = userInfo.getRetrievalTimeMs()
        val uiLanguage = uiLanguageProvider.uiLanguage().toString()

        // Same staleness rule as refreshAccountInfoApart, but here nothing runs when the info is
        // fresh.
        if (isForced || now < lastTime || now - lastTime >= maxUserInfoAge) {
            return runBlocking {
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "refreshModernAccount : refreshing $modernAccount")
                }

                val result = allUserInfoFetcher.invoke(
                    GetAllUserInfoUseCase.Params(
                        modernAccount.masterToken,
                        modernAccount.uid.environment,
                        parseSocial = true,
                        parsePlus = true,
                        uiLanguage,
                        modernAccount.userInfo.getAllUserInfoETag()
                    )
                )
                // Failures are not rethrown. On NotAuthorized, applyUserInfo persists a new
                // retrieval time, but the lambda still yields the original modernAccount. Other
                // errors return the account unchanged and write nothing.
                result.fold(onFailure = { e ->
                    if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "getAllUserInfo onFailure:$e")
                    when (e) {
                        is NotAuthorized -> {
                            if (oldBody == null) error("no body in this userinfo")
                            applyUserInfo(modernAccount, now, eTag, oldBody)
                        }
                    }
                    modernAccount
                }, onSuccess = {
                    val info = it.userInfo
                    val upgradeStatus = it.passportAccountUpgradeStatus
                    val newAccount = modernAccount.copy(userInfo = info).run {
                        // Either a new user info or an upgrade status counts as fresh data; only
                        // when both are null is the old body reused and the account touched.
                        if (hasAnyNonNull(info, upgradeStatus)) {
                            applyFreshData(this, info, upgradeStatus, event)
                        } else {
                            if (oldBody == null) error("no body in this userinfo")
                            applyUserInfo(this, now, eTag, oldBody)
                        }
                    }
                    database.updateAccount(newAccount.toAccount(), it.members)
                    newAccount
                })
            }
        } else {
            if (Logger.isEnabled()) {
                Logger.log(
                    LogLevel.DEBUG,
                    null,
                    "refreshModernAccountIfNecessary: account $modernAccount userInfoAge: ${now - lastTime} to small"
                )
            }
            return null
        }
    }

    /**
     * The eTag goes with the request, and a successful response whose userInfo is null is treated
     * as "no new data".
     */
    private suspend fun getFreshUserInfo(
        modernAccount: ModernAccount,
        eTag: String?
    ): UserInfo? {
        return freshUserInfoFetcher.invoke(
            GetUserInfoRequest.Params(
                modernAccount.masterToken,
                modernAccount.uid.environment,
                parseSocial = false,
                parsePlus = false,
                null,
                eTag = eTag
            )
        ).fold(
            onSuccess = {
                it.userInfo
            },
            onFailure = {
                when (it) {
                    // NotAuthorized is matched by equality rather than type, so this branch needs
                    // that exact object.
                    NotAuthorized -> null // has no data
                    is PassportException -> {
                        // The account is marked invalid before the exception propagates through
                        // the Deferred to the runBlocking caller.
                        accountModifier.markInvalid(modernAccount, ReportAction.REFRESH_MODERN_ACCOUNT)
                        throw it
                    }
                    else -> throw it
                }
            }
        )
    }

    /**
     * Failures are reported and kept inside the Result; callers only await completion and never
     * inspect the value.
     */
    private fun getFreshChildrenInfoAsync(modernAccount: ModernAccount): Deferred<Result<Unit>> =
        scope.async {
            childrenInfoFetcher(modernAccount).onFailure {
                analyticsReporter.reportException(it)
            }
        }

    /**
     * takeIf turns an unchanged status into null. Example: if the account already holds status S
     * and the fetch returns S, the result is null and no stash write follows.
     */
    private fun getFreshUpgradeStatusAsync(modernAccount: ModernAccount): Deferred<UpgradeStatus?> =
        scope.async {
            upgrader(GetUpgradeStatusUseCase.Params(modernAccount.uid, UpgradeSource.REGULAR))
                .onFailure { analyticsReporter.reportUidCheck(it) }
                .getOrNull().takeIf { it != modernAccount.upgradeStatus }
        }

    private fun getFreshUserInfoAsync(
        modernAccount: ModernAccount,
        eTag: String?
    ): Deferred<UserInfo?> = scope.async { getFreshUserInfo(modernAccount, eTag) }

    /**
     * await on a completed Deferred returns its cached value, so later calls repeat no fetch.
     */
    private suspend fun hasData(asyncData: Deferred<*>) =
        (asyncData.await() != null)

    /**
     * any() stops at the first non-null value, so the upgrade-status deferred may not be awaited
     * here; processNewData awaits it later.
     */
    private suspend fun hasNewData(vararg asyncData: Deferred<*>): Boolean =
        asyncData.any { hasData(it) }

    /**
     * Non-suspending counterpart of hasNewData for values that are already resolved.
     */
    private fun hasAnyNonNull(vararg data: Any?) = data.any { it.isNotNull() }

    private fun Any?.isNotNull() = this != null

    /**
     * Builds the account from whichever values are non-null. A refresh is reported only for new
     * user info, and the upgrade status is both stashed on the copy and persisted.
     */
    private fun applyFreshData(
        modernAccount: ModernAccount,
        userInfo: UserInfo?,
        upgradeStatus: UpgradeStatus?,
        event: PassportAnalytics.BaseEvent
    ): ModernAccount {
        return stashUpgradeStatus(copyWithUserInfo(modernAccount, userInfo), upgradeStatus).also { newAccount ->
            if (userInfo != null) {
                accountModifier.reportRefresh(newAccount, event)
            }
            upgradeStatus?.let {
                accountModifier.putStash(
                    newAccount,
                    StashKey.UPGRADE_STATUS to it.ordinal.toString()
                )
            }
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: refreshed $newAccount")
            }
        }
    }

    /**
     * Awaits the same deferreds again (cached results), merges the non-null ones and then persists
     * them.
     */
    private suspend fun processNewData(
        modernAccount: ModernAccount,
        freshUserInfoAsync: Deferred<UserInfo?>,
        freshUpgradeStatus: Deferred<UpgradeStatus?>,
        event: PassportAnalytics.BaseEvent
    ): ModernAccount {
        return withUserInfo(modernAccount, freshUserInfoAsync).withUpgradeStatus(freshUpgradeStatus)
            .also { newAccount ->
                if (hasData(freshUserInfoAsync)) {
                    accountModifier.reportRefresh(newAccount, event)
                }
                if (hasData(freshUpgradeStatus)) {
                    // The !! cannot fail because hasData just confirmed this deferred's value is
                    // non-null.
                    accountModifier.putStash(
                        newAccount,
                        StashKey.UPGRADE_STATUS to freshUpgradeStatus.await()!!.ordinal.toString()
                    )
                }
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "refreshModernAccountIfNecessary: refreshed $newAccount")
                }
            }
    }

    /**
     * Chooses the single-request path when enabled.
     */
    private val isGetAllUserInfoEnabled: Boolean get() = features.isEnabled
}
