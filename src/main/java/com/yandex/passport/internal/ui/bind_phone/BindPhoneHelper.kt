/*
 * Drives phone binding for an account that is already authorized. startBinding makes sure the
 * track has a server track id, gets language and country suggestions, submits the number and
 * returns an updated track with the server result. resendSms repeats that submission, and
 * submitCode confirms the SMS code. Each failure with a PassportException refreshes the account
 * with a step-specific report action and is rethrown as ApiErrorException("oauth_token.invalid").
 */
package com.yandex.passport.internal.ui.bind_phone

import android.util.Pair
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.core.accounts.AccountsUpdater
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.report.reporters.ReportAction
import com.yandex.passport.internal.usecase.CountrySuggestionUseCase
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase
import kotlinx.coroutines.withContext

class BindPhoneHelper(
    private val clientChooser: EnvironmentClientMap,
    private val accountsRetriever: BootstrapAccounts,
    private val accountsUpdater: AccountsUpdater,
    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    companion object {
        /**
         * Typed null passed as the second argument of createTrack.
         */
        private val NULL_STRING: String? = null
    }

    /**
     *@param code number provides for user
     * @throws ApiErrorException when requests fails
     */
    @Throws(ApiErrorException::class)
    fun submitCode(bindPhoneTrack: BindPhoneTrack, code: String) {
        // Runs synchronously on the caller's thread, unlike startBinding, which moves its network
        // calls to the IO dispatcher.
        try {
            clientChooser.getClient(bindPhoneTrack.environment)
                .confirmPhoneBinding(bindPhoneTrack.accountUid, bindPhoneTrack.requireTrackId(), code)
        } catch (error: PassportException) {
            // The account is looked up in the locally stored accounts by the uid from the bind
            // properties; if none matches, the refresh is skipped and the exception is still
            // thrown.
            accountsRetriever.accounts.findByUid(bindPhoneTrack.userInfo)?.let { account ->
                accountsUpdater.update(account, ReportAction.BIND_PHONE_COMMIT)
            }
            throw ApiErrorException("oauth_token.invalid")
        }
    }

    /**
     * Resend sms code.
     *
     * @throws ApiErrorException when requests fails
     */
    @Throws(ApiErrorException::class)
    suspend fun resendSms(bindPhoneTrack: BindPhoneTrack): AuthResponse.BindPhoneConfirmationResult {
        // Resubmits the number already stored in the track, so requirePhoneNumber needs an earlier
        // successful startBinding; the updated track in the pair is dropped and only the server
        // result is returned.
        return startBinding(bindPhoneTrack, bindPhoneTrack.requirePhoneNumber()).second
    }

    /**
     * Submit phone number. (First step in phone confirming process)

     * @param phoneNumber phone number provides for user
     * @return pair of new track and submit result
     * @throws ApiErrorException when requests fails
     */
    @Throws(ApiErrorException::class)
    suspend fun startBinding(
        bindPhoneTrack: BindPhoneTrack,
        phoneNumber: String?
    ): Pair<BindPhoneTrack, AuthResponse.BindPhoneConfirmationResult> {
        var track = bindPhoneTrack
        val accountUid = track.accountUid
        try {
            val client = clientChooser.getClient(track.environment)

            if (track.trackId == null) {
                // get trackId from server if it wasn't provided at creation time
                val trackId =
                        withContext(coroutineDispatchers.io()) { client.createTrack("authorize", NULL_STRING) }
                track = track.withTrackId(trackId)
            }

            // getOrThrow rethrows a failed suggestion, and only a PassportException reaches the
            // catch below.
            val language = suggestedLanguageUseCase.execute(
                SuggestedLanguageUseCase.SuggestedLanguageParams(track.environment, track.requireTrackId())
            ).getOrThrow()
            val country = countrySuggestionUseCase.execute(
                CountrySuggestionUseCase.Params(track.environment, track.requireTrackId())
            ).getOrThrow()

            val result = withContext(coroutineDispatchers.io()) {
                clientChooser.getClient(track.environment)
                    .submitPhoneBinding(accountUid, phoneNumber, language, country, track.requireTrackId())
            }

            // The last withPhoneNumber wins, so the new track holds the server's trackId and
            // phoneNumber rather than the input values.
            val newTrack = track.withPhoneNumber(phoneNumber).withTrackId(result.trackId).withPhoneNumber(result.phoneNumber)
            return Pair(newTrack, result)
        } catch (error: PassportException) {
            // Unlike submitCode, this refreshes the master account from the authorization result
            // directly, tagged BIND_PHONE_SUBMIT; at this point track may already carry a newly
            // created track id.
            accountsUpdater.update(track.masterAccount, ReportAction.BIND_PHONE_SUBMIT)
            throw ApiErrorException("oauth_token.invalid")
        }
    }
}
