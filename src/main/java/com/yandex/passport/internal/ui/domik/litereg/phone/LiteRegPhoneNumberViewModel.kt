/*
 * Drives the lite registration phone step. requestSms runs RequestSmsUseCase on the IO dispatcher
 * and routes its outcomes: a sent SMS leads to the code screen, an already confirmed phone leads
 * on with registration, errors go to postError, and progress goes to isLoading. One
 * TrackRegistrationInteraction is registered and shared. submitTrack starts it directly, and the
 * confirmed-phone path hands it to the router. Each analytics event is reported before the
 * matching routing call.
 */
package com.yandex.passport.internal.ui.domik.litereg.phone

import androidx.lifecycle.viewModelScope

import com.yandex.passport.internal.analytics.AuthAnalyticsEvent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.TrackRegistrationInteraction
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.usecase.RequestSmsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LiteRegPhoneNumberViewModel(
    domikLoginHelper: DomikLoginHelper,
    private val liteRegRouter: LiteRegRouter,
    private val statefulReporter: DomikStatefulReporter,
    private val requestSmsUseCase: RequestSmsUseCase<DomikScreen>
) : BaseDomikViewModel() {
    /**
     * On success, reports regSuccess and then passes the track and result to the router to finish.
     * On failure, the exception is mapped to an error code and posted to errors.
     */
    private val loginInteraction = register(TrackRegistrationInteraction(
        domikLoginHelper,
        { track: DomikScreen, domikResult: DomikResult ->
            statefulReporter.reportEvent(AuthAnalyticsEvent.regSuccess)
            liteRegRouter.finishRegistration(track, domikResult)
        },
        { track, e ->
            errors.postValue(errorMapper.exceptionToErrorCode(e))
        }
    ))

    /**
     * country may be null, as the fragment passes it.
     */
    fun requestSms(track: DomikScreen, country: String?) {
        // The coroutine lives in viewModelScope, so it is cancelled when the view model is
        // cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // The third parameter of Params is left at its default value
            requestSmsUseCase.run(RequestSmsUseCase.Params(
                track = track,
                country = country,
                onSmsSent = { track, result ->
                    statefulReporter.reportEvent(AuthAnalyticsEvent.smsSent)
                    liteRegRouter.showSmsCode(track, result)
                },
                onPhoneConfirmed = { track ->
                    statefulReporter.reportEvent(AuthAnalyticsEvent.phoneConfirmed)
                    liteRegRouter.continueRegistration(track, loginInteraction)
                },
                onError = {
                    postError(it)
                },
                onProgress = {
                    isLoading = it
                }
            ))

        }
    }

    /**
     * Skips the SMS step and registers with the track as given, using the same interaction and
     * callbacks as the confirmed-phone path.
     */
    fun submitTrack(track: DomikScreen) {
        loginInteraction.startRegistration(track)
    }
}
