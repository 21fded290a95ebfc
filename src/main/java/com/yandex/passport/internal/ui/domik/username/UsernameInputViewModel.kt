/*
 * Drives the login-suggestion step of registration. requestLoginSuggestions asks the backend for
 * suggestions, and on success regRouter.showSuggestions receives the track plus three
 * continuations: phonishRegInteraction to register a new login, authorizeInteraction.authorize to
 * sign into a suggested account, and an error post. authorizeInteraction can call back into
 * requestSms, which either opens the SMS screen or goes straight back to authorize. Every
 * interaction shares the base class's errors, so failures from any step surface through the same
 * channel.
 */
package com.yandex.passport.internal.ui.domik.username

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.NeoPhonishRegEvent
import com.yandex.passport.internal.analytics.SuggestionPhonishEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.AuthInteraction
import com.yandex.passport.internal.interaction.LoginSuggestionsInteraction
import com.yandex.passport.internal.interaction.PhonishAuthInteraction
import com.yandex.passport.internal.interaction.RegistrationLoginInteraction
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class UsernameInputViewModel(
    domikLoginHelper: DomikLoginHelper,
    clientChooser: EnvironmentClientMap,
    loginSuggestionsRequest: LoginSuggestionsRequest,
    domikRouter: DomikRouter,
    private val regRouter: DomikRouter2,
    private val statefulReporter: DomikStatefulReporter,
    private val requestSmsUseCase: RequestSmsUseCase<RegTrack>
) : BaseDomikViewModel() {

    /**
     * Finishes phonish authorization; the success event is reported before routing, so analytics
     * records it even if navigation fails.
     */
    val phonishAuthInteraction = register(
            PhonishAuthInteraction(domikLoginHelper, errors) { regTrack, dr ->
                statefulReporter.reportEvent(SuggestionPhonishEvent.successPhonishAuth)
                domikRouter.onRegistrationFinished(regTrack, dr)
            }
    )

    /**
     * Signs into an existing account picked from the suggestions; when the flow needs phone
     * confirmation, the needSms hook hands control to requestSms below.
     */
    private val authorizeInteraction = register(
            AuthInteraction(domikLoginHelper,
                    errors,
                    onSuccess = { track, dr ->
                        statefulReporter.reportEvent(SuggestionPhonishEvent.successNeoPhonishAuth)
                        domikRouter.onRegistrationResult(track, dr)
                    },
                    needSms = ::requestSms)
    )

    /**
     * Registers a new login; it is never called here, only passed into showSuggestions for the
     * router to use.
     */
    private val phonishRegInteraction = register(
            RegistrationLoginInteraction(domikLoginHelper,
                    errors) { regTrack, dr ->
                statefulReporter.reportEvent(NeoPhonishRegEvent.successNeoPhonishReg)
                domikRouter.onRegistrationSuccess(regTrack, dr)
            }
    )

    private val loginSuggestionsInteraction = register(
            LoginSuggestionsInteraction(
                    clientChooser,
                    loginSuggestionsRequest,
                    errors
            ) { track, accountSuggestions: AccountSuggestResult ->
                statefulReporter.reportEvent(SuggestionPhonishEvent.suggestionRequested)
                // When the user chooses to continue binding, no route is taken; an "no auth
                // methods" error code is posted instead.
                regRouter.showSuggestions(track, accountSuggestions,
                        phonishRegInteraction,
                        onNeedAuth = authorizeInteraction::authorize,
                        onContinueBind = {
                            errorCodeEvent.postValue(ErrorCode("no auth methods"))
                        }
                )
            }
    )

    /**
     * Callbacks run from the IO coroutine, so errors and loading state go through postError and
     * setLoading.
     */
    private fun requestSms(regTrack: RegTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            // country is passed as null. If the use case reports the phone already confirmed, it
            // retries authorization with the track's login rather than showing the SMS screen.
            requestSmsUseCase.run(RequestSmsUseCase.Params(
                    track = regTrack,
                    country = null,
                    onSmsRequested = { track, result ->
                        statefulReporter.reportEvent(SuggestionPhonishEvent.smsSent)
                        regRouter.showNeophonishSms(track, result)
                    },
                    onPhoneConfirmed = {
                        authorizeInteraction.authorize(it, it.login!!)
                    },
                    onError = { postError(it) },
                    onProgress = { isLoading -> setLoading(isLoading) }
            ))
        }
    }

    /**
     * Entry point for the screen, delegating straight to the suggestions interaction.
     */
    fun requestLoginSuggestions(regTrack: RegTrack) {
        loginSuggestionsInteraction.suggest(regTrack)
    }
}
