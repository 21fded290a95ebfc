/*
 * Handles the person profile and authenticated web links for accounts that are found by Uid among
 * the current accounts, using each account's master token with the backend or frontend client for
 * its environment. Profile reads go straight to the backend; profile updates and rate-limited
 * syncs end by forcing an account synchronization. getProfileUrl feeds buildAuthUri, and both
 * buildAuthUri and getAuthUrl rely on getAuthUrlResult to exchange the master token for a track id
 * and an optional host, which the frontend client turns into a session URI. Reporters record the
 * start, success and failure of each authorization.
 */
package com.yandex.passport.internal.helper

import android.net.Uri
import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.api.exception.SyncLimitExceededException
import com.yandex.passport.common.TimeSource
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.core.accounts.AccountSynchronizer
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.PersonProfile
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.AuthorizeByXTokenRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.network.response.AuthUrlResult
import com.yandex.passport.internal.properties.AuthProperties
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.report.reporters.ExternalAnalyticsReporter
import com.yandex.passport.internal.report.reporters.ProfileReporter
import com.yandex.passport.internal.storage.PreferenceStorage
import kotlin.time.Duration.Companion.hours
import java.io.IOException
import org.json.JSONException

/**
 * The helper to provide profile-related operations.
 */
internal class PersonProfileHelper(
    private val accountsRetriever: BootstrapAccounts,
    private val clientChooser: EnvironmentClientMap,
    private val accountSynchronizer: AccountSynchronizer,
    private val preferencesStorage: PreferenceStorage,
    private val clock: TimeSource,
    private val contextUtils: LocaleProvider,
    private val authorizeByXTokenRequest: AuthorizeByXTokenRequest,
    private val userInfoReporter: ProfileReporter,
    private val getAuthorizationUrlReporter: ExternalAnalyticsReporter,
    private val authorizationReporter: ErrorReporter,
) {

    /**
     * Throws AccountNotFoundException when the uid is not among the current accounts; otherwise
     * passes the master token and both flags to the backend client for the account's environment,
     * with no synchronization afterwards.
     */
    fun getPersonProfile(
        uid: Uid,
        needDisplayNameVariants: Boolean,
        needSocialProfiles: Boolean,
    ): PersonProfile {
        val masterAccount: MasterAccount =
            accountsRetriever.getCurrentAccounts().findByUid(uid) ?: throw AccountNotFoundException(uid)
        val accountsUpdater = clientChooser.getBackendClient(masterAccount.uid.environment)
        return accountsUpdater.getPersonProfile(
            masterAccount.masterToken, needDisplayNameVariants, needSocialProfiles
        )
    }

    /**
     * The order matters: a track is created with the master token, the profile is updated on that
     * track, then a forced synchronization (true) refreshes the stored account; if either backend
     * call throws, no synchronization happens.
     */
    @Throws(AccountNotFoundException::class)
    fun updatePersonProfile(uid: Uid, personProfile: PersonProfile) {
        val masterAccount = accountsRetriever.getCurrentAccounts().findByUid(uid)
            ?: throw AccountNotFoundException(uid)
        val accountsUpdater = clientChooser.getBackendClient(masterAccount.uid.environment)
        val trackId = accountsUpdater.createTrackWithUid(masterAccount.masterToken)
        accountsUpdater.updatePersonProfile(trackId, masterAccount.masterToken, personProfile)
        accountSynchronizer.synchronize(masterAccount.accountUid, true)
    }

    /**
     * Synchronizes the account, allowing at most [MAX_RECENT_SYNC_COUNT] synchronizations
     * within [RECENT_WINDOW_MS].
     */
    fun trimOldTimestamps(uid: Uid) {
        val currentTimestamp = clock.currentTimeMillis()
        val actualTimestamps = mutableListOf<Long>()
        val storedTimestamps = preferencesStorage.getStorage(uid).timestamps
        for (timestamp in storedTimestamps) {
            // Keeps only timestamps strictly younger than 24 hours (86,400,000 ms); e.g. with now
            // = 100,000,000, a stored 13,600,000 differs by exactly 86,400,000 and is dropped.
            if (currentTimestamp - timestamp < RECENT_WINDOW_MS.inWholeMilliseconds) {
                actualTimestamps.add(timestamp)
            }
        }
        // With 10 or more syncs already in the window, the call is reported and rejected before
        // anything is saved, so rejected calls do not add timestamps.
        if (actualTimestamps.size >= MAX_RECENT_SYNC_COUNT) {
            userInfoReporter.reportUid(uid)
            throw SyncLimitExceededException()
        }

        // The pruned list plus now is saved before the account lookup, so a call that then fails
        // with AccountNotFoundException still counts toward the limit.
        val newTimestamps = actualTimestamps + currentTimestamp
        preferencesStorage.getStorage(uid).saveTimestamps(newTimestamps)

        val masterAccount = accountsRetriever.getCurrentAccounts().findByUid(uid)
            ?: throw AccountNotFoundException(uid)
        accountSynchronizer.synchronize(masterAccount.accountUid, true)
    }

    /**
     * Get the profile url for the given master account id.
     *
     * @param masterAccountId id of the master account, the profile of which must be shown
     *
     * @return profile URI
     */
    fun getProfileUrl(masterAccountId: Uid): Uri {
        // The frontend client is chosen by the uid's environment, and its top-level domain by the
        // current locale.
        val portalUrl = clientChooser.getFrontendClient(masterAccountId.environment)
        val tld = portalUrl.localeTld(contextUtils.locale)
        val properties: AuthProperties = AuthProperties.Builder()
            .uid(masterAccountId)
            .returnUrl(portalUrl.profileUrl)
            .tld(tld)
            .build()
        // The returned URI first authorizes the session, then leads to the portal's profile page.
        return buildAuthUri(properties)
    }

    /**
     * Unlike buildAuthUri, a null host is an error here rather than a fallback to sessionUrl, a
     * blank host is not rejected, no yandexuid is sent and no analytics are reported.
     */
    @Throws(ApiErrorException::class)
    fun getAuthUrl(
        uid: Uid,
        returnUrl: String,
    ): Uri {
        val authUrlResult = getAuthUrlResult(uid, returnUrl, null)
        if (authUrlResult.host == null) {
            throw ApiErrorException("authUrlResult.host == null")
        }
        val urls = clientChooser.getFrontendClient(uid.environment)
        val sessionUri = urls.sessionUrlForHost(authUrlResult.trackId, authUrlResult.host)
        return sessionUri
    }

    /**
     * Build authentication uri for the given properties.
     *
     * @return authentication URI
     */
    fun buildAuthUri(properties: AuthProperties): Uri {
        // The uid is reported as the decimal string of its value, together with the extra params,
        // before any request is made.
        getAuthorizationUrlReporter.reportUidAnalytics(properties.getUid().value.toString(), properties.extraParams)
        try {
            // The "yandexuid" extra param is forwarded if present, otherwise null.
            val authUrlResult = getAuthUrlResult(
                properties.getUid(), properties.getReturnUrl(), properties.extraParams["yandexuid"]
            )
            val urls = clientChooser.getFrontendClient(properties.getUid().environment)
            // A null or whitespace-only host falls back to a session URL built from the origin;
            // otherwise the returned host is used.
            val uri: Uri = if (authUrlResult.host.isNullOrBlank()) {
                urls.sessionUrl(authUrlResult.trackId, properties.getOrigin())
            } else {
                urls.sessionUrlForHost(authUrlResult.trackId, authUrlResult.host)
            }
            getAuthorizationUrlReporter.reportTrackAnalytics(
                properties.getUid().value.toString(), properties.extraParams, authUrlResult.trackId
            )
            return uri
        } catch (e: Exception) {
            // Every exception, including AccountNotFoundException, is reported with its message
            // ("null" when absent) and then rethrown unchanged.
            getAuthorizationUrlReporter.reportErrorAnalytics(
                e.message.toString(), properties.getUid().value.toString(), properties.extraParams
            )
            throw e
        }
    }

    /**
     * A missing account throws before anything is reported; otherwise the uid is reported and the
     * request runs through runSuspendCatching, so failures come back in the result, including a
     * failure from CommonUrl.validated on returnUrl.
     */
    private fun getAuthUrlResult(
        accountUid: Uid,
        returnUrl: String,
        yandexUid: String?,
    ): AuthUrlResult {
        val account: MasterAccount? = accountsRetriever.getCurrentAccounts().findByUid(accountUid)
        if (account == null) {
            throw AccountNotFoundException(accountUid)
        } else {
            authorizationReporter.reportUid(accountUid)
            val authUrlResultR = CoroutineUtils.runSuspendCatching {
                authorizeByXTokenRequest.execute(
                    AuthorizeByXTokenRequest.Params(
                        accountUid.environment,
                        account.masterToken,
                        CommonUrl.validated(returnUrl),
                        yandexUid
                    )
                )
            }

            if (authUrlResultR.isSuccess) {
                val getURLResult = authUrlResultR.getOrThrow()
                // On success, the uid is reported again with the track id, and the track id and
                // host are copied into an AuthUrlResult.
                authorizationReporter.reportUidWithTrack(accountUid, getURLResult.trackId)
                return AuthUrlResult(
                    getURLResult.trackId,
                    getURLResult.host,
                )
            } else {
                // A failed result should always carry an exception; the IllegalStateException only
                // guards against it being null.
                val e = authUrlResultR.exceptionOrNull() ?: throw IllegalStateException()
                authorizationReporter.reportErrorForUid(e.message.toString(), accountUid)
                // Passport, IO, JSON, API-error and account-not-found exceptions reach callers as
                // they are; any other throwable is wrapped in PassportRuntimeException.
                when (e) {
                    is PassportException,
                    is IOException,
                    is AccountNotFoundException,
                    is JSONException,
                    is ApiErrorException -> throw e

                    else -> {
                        throw PassportRuntimeException(e)
                    }
                }
            }
        }
    }

    companion object {

        /**
         * This is a Duration, not a number; trimOldTimestamps converts it with
         * inWholeMilliseconds.
         */
        private val RECENT_WINDOW_MS = 24.hours

        private const val MAX_RECENT_SYNC_COUNT = 10
    }
}
