/*
 * Handles the user picking one of the suggested accounts: it reports the choice and lets the domik
 * router pick one of three callbacks. Those callbacks either log in with the account's password,
 * post a "no auth methods" error or start authorization through the shared identifier view model.
 * A failed password login falls back to an SMS request. Once the phone is confirmed, that request
 * runs the same login again with the track's password. The identifier model's progress and errors
 * are copied into this model from construction onward, so that path reports on this screen too.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import androidx.lifecycle.viewModelScope
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.NeoPhonishRegEvent
import com.yandex.passport.internal.analytics.SuggestionEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.AuthInteraction
import com.yandex.passport.internal.interaction.RegistrationLoginInteraction
import com.yandex.passport.internal.network.response.AccountSuggestResult
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.identifier.IdentifierViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Handles the choice of one of the suggested accounts. */
class AccountSuggestionsViewModel(
    private val domikRouter: DomikRouter,
    private val statefulReporter: DomikStatefulReporter,
    domikLoginHelper: DomikLoginHelper,
    val regRouter: RegRouter,
    private val identifierViewModel: IdentifierViewModel,
    private val requestSmsUseCase: RequestSmsUseCase<RegTrack>
) : BaseDomikViewModel() {

    /**
     * These observers use observeForever, so no lifecycle owner gates them: every loading or error
     * value the identifier view model emits is copied at once into this model's own LiveData.
     */
    init {
        // mirror the progress and errors of the identifier view model
        identifierViewModel.loading.observeForever { authFlag -> loading.value = authFlag }
        identifierViewModel.errorCodeEvent.observeForever { error -> errorCodeEvent.value = error }
    }

    /** authentication; falls back to an sms request */
    private val loginInteraction = register(
        AuthInteraction(
            domikLoginHelper, errors,
            { regTrack, result ->
                statefulReporter.reportEvent(SuggestionEvent.successNeoPhonishAuth)
                // Success is reported before the router receives the track and result.
                domikRouter.onRegistrationResult(regTrack, result)
            },
            { regTrack ->
                requestSms(regTrack)
            }
        )
    )

    /** registration */
    val registrationInteraction = register(
        RegistrationLoginInteraction(domikLoginHelper, errors) { regTrack, result ->
            statefulReporter.reportEvent(NeoPhonishRegEvent.successNeoPhonishReg)
            // Registration success is reported first, then routed.
            domikRouter.onRegistrationSuccess(regTrack, result)
        }
    )

    /**
     * The router chooses which callback runs, and each one closes over the regTrack and
     * selectedSuggestedAccount passed here.
     */
    fun onSuggestedAccountSelected(
        regTrack: RegTrack,
        selectedSuggestedAccount: AccountSuggestResult.SuggestedAccount
    ) {
        statefulReporter.reportEvent(SuggestionEvent.suggestionSelected)
        domikRouter.onSuggestedAccountSelected(
            regTrack,
            selectedSuggestedAccount,
            {
                // authenticate with the suggested account
                loginInteraction.authenticate(regTrack, selectedSuggestedAccount.password)
            },
            {
                // postValue can be called from any thread, and the value reaches observers later
                // on the main thread.
                errorCodeEvent.postValue(ErrorCode("no auth methods"))
            },
            { track ->
                // build an authTrack from the suggested account & continue auth
                identifierViewModel.startAuthorization(
                    AuthTrack.create(track.authProperties)
                        .withLogin(selectedSuggestedAccount.login)
                        .withUid(selectedSuggestedAccount.uid),
                    regTrack.language
                )
            }
        )
    }

    /** requests an sms for the track */
    private fun requestSms(regTrack: RegTrack) {
        // viewModelScope cancels this request when the view model is cleared.
        viewModelScope.launch(Dispatchers.Main) {
            // The country is left null. onPhoneConfirmed needs newTrack.password to be non-null,
            // because the !! throws NullPointerException if it is missing.
            requestSmsUseCase.run(
                RequestSmsUseCase.Params(
                    track = regTrack,
                    country = null,
                    onSmsRequested = { newTrack, smsAuthResult ->
                        statefulReporter.reportEvent(SuggestionEvent.smsSent)
                        regRouter.showNeophonishSms(newTrack, smsAuthResult)
                    },
                    onPhoneConfirmed = { newTrack ->
                        loginInteraction.authenticate(newTrack, newTrack.password!!)
                    },
                    onError = { errorCode -> postError(errorCode) },
                    onProgress = { onProgress ->
                        setLoading(onProgress)
                    }
                )
            )
        }
    }
}
