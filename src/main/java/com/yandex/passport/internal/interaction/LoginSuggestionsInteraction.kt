/*
 * Fetches registration suggestions through two backend calls made in turn on one background task.
 * The first call sends the track's environment, track id, login, language, country and display
 * name. Its suggestions are stored in a copy of the track. The second call uses that copy's track
 * id and names to fetch account suggestions, and both travel to onSuggestRequested. Loading stays
 * true across both calls until the second one finishes or either call fails.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.async.Task

class LoginSuggestionsInteraction(
    private val clientChooser: EnvironmentClientMap,
    private val loginSuggestionsRequest: LoginSuggestionsRequest,
    private val errors: ErrorMapper,
    private val onSuggestRequested: (RegTrack, AccountSuggestResult) -> Unit
) : BaseInteraction() {

    fun suggest(regTrack: RegTrack) {
        launchSuggestions(regTrack)
    }

    private fun launchSuggestions(regTrack: RegTrack) {
        isLoading.postValue(true)
        addCanceller(Task.runInBackground { fetchSuggestions(regTrack) })
    }

    private fun fetchSuggestions(regTrack: RegTrack) {
        try {
            val uidAndToken = JavaUseCaseExecutor.executeBackendUseCase(
                loginSuggestionsRequest, LoginSuggestionsRequest.Params(
                    regTrack.requireEnvironment(),
                    regTrack.requireTrackId(),
                    regTrack.login,
                    regTrack.language,
                    regTrack.country,
                    regTrack.displayName
                )
            ).suggestions
            // The second call runs only when the first succeeds; any throwable from the first call
            // skips it and is posted as an error.
            requestSuggestions(regTrack.withLoginSuggestions(uidAndToken))
        } catch (t: Throwable) {
            isLoading.postValue(false)
            errorData.postValue(errors.exceptionToErrorCode(t))
        }
    }

    private fun requestSuggestions(regTrack: RegTrack) {
        try {
            val apiClient = clientChooser.getBackendClient(regTrack.requireEnvironment())
            val accountSuggestResult = apiClient.getAccountSuggestions(
                regTrack.requireTrackId(),
                regTrack.lastName,
                regTrack.firstName
            )
            onSuggestRequested(regTrack, accountSuggestResult)
            // This is posted after the callback returns, so the flag is still true while
            // onSuggestRequested runs.
            isLoading.postValue(false)
        } catch (t: Throwable) {
            isLoading.postValue(false)
            errorData.postValue(errors.exceptionToErrorCode(t))
        }
    }
}
