/*
 * Checks an SMS code with the backend for any DomikTrack subtype, optionally flagged as an SMS
 * login. On success the same track goes back through onSmsCorrect. Every failure goes through
 * handleSmsError, which clears loading, posts the mapped error and logs it when logging is on.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.backend.requests.SmsCodeVerificationRequest
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.legacy.async.Task
import logging.LogLevel
import logging.Logger

class SmsCodeVerificationInteraction<T : DomikTrack>(
    private val smsCodeVerificationRequest: SmsCodeVerificationRequest,
    private val errors: ErrorMapper,
    private val onSmsCorrect: (T) -> Unit
) : BaseInteraction() {

    fun verifyCode(track: T, code: String, authBySms: Boolean = false) {
        isLoading.postValue(java.lang.Boolean.TRUE)
        addCanceller(Task.runInBackground { verifySms(track, code, authBySms) })
    }

    private fun verifySms(track: T, code: String, authBySms: Boolean) {
        try {
            JavaUseCaseExecutor.executeBackendUseCase(
                smsCodeVerificationRequest,
                SmsCodeVerificationRequest.Params(track.requireEnvironment(), track.requireTrackId(), code, authBySms)
            )
            // Loading is cleared before onSmsCorrect runs; an exception from the callback itself
            // also ends up in handleSmsError.
            isLoading.postValue(java.lang.Boolean.FALSE)
            onSmsCorrect(track)
        } catch (t: Throwable) {
            handleSmsError(t)
        }
    }

    private fun handleSmsError(e: Throwable) {
        isLoading.postValue(java.lang.Boolean.FALSE)
        errorData.postValue(errors.exceptionToErrorCode(e))
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Verify sms error:", e)
        }
    }
}
