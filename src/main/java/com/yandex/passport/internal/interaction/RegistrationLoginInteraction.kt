/*
 * Completes registration in the background. The login helper gets the track's environment, track
 * id, names, the registration analytics source and the mailing-unsubscribe choice, and its result
 * goes to onSuccessReg with the track.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.async.Task

class RegistrationLoginInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: ErrorMapper,
    private val onSuccessReg: (RegTrack, DomikResult) -> Unit
) : BaseInteraction() {

    fun login(regTrack: RegTrack) {
        isLoading.postValue(true)
        addCanceller(Task.runInBackground { performLogin(regTrack) })
    }

    private fun performLogin(regTrack: RegTrack) {
        try {
            val domikResult = domikLoginHelper.completeRegistration(
                regTrack.requireEnvironment(),
                regTrack.requireTrackId(),
                regTrack.firstName,
                regTrack.lastName,
                AnalyticsFromValue.registration(),
                regTrack.unsubscribeMailing
            )
            onSuccessReg(regTrack, domikResult)
        } catch (e: Exception) {
            errorData.postValue(errors.exceptionToErrorCode(e))
        } finally {
            // The finally block runs after the callback returns or after the error is posted, so
            // both paths leave loading false.
            isLoading.postValue(false)
        }
    }
}
