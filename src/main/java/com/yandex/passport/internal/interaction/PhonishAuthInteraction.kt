/*
 * Logs in by phone number in the background using the track's environment, track id and phone
 * number. The helper's result and the unchanged track go to onSuccessPhonishAuth.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.async.Task

class PhonishAuthInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: ErrorMapper,
    private val onSuccessPhonishAuth: (RegTrack, DomikResult) -> Unit
) : BaseInteraction() {

    private fun performPhonishAuth(regTrack: RegTrack) {
        try {
            val domikResult = domikLoginHelper.loginByPhone(
                regTrack.requireEnvironment(),
                regTrack.requireTrackId(),
                regTrack.phoneNumber
            )
            onSuccessPhonishAuth(regTrack, domikResult)
        } catch (t: Throwable) {
            // Any throwable is mapped to an error code, not just exceptions; the error is posted
            // first and the loading flag is cleared after it.
            errorData.postValue(errors.exceptionToErrorCode(t))
            isLoading.postValue(false)
        }
    }

    fun authenticate(regTrack: RegTrack) {
        isLoading.postValue(true)
        addCanceller(
            Task.runInBackground {
                performPhonishAuth(
                    regTrack
                )
            })
    }
}
