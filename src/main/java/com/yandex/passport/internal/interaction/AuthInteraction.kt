/*
 * Finishes account selection in the background by passing the track's environment, track id, names
 * and chosen uid to the login helper. The outcome goes to one of two constructor callbacks or to
 * the inherited error LiveData. Loading is set true before the task starts and cleared in the
 * finally block on every path.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.async.Task

class AuthInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: ErrorMapper,
    private val onSuccessAuth: (RegTrack, DomikResult) -> Unit,
    private val onPhoneConfirmationRequired: (RegTrack) -> Unit
) : BaseInteraction() {

    fun authenticate(regTrack: RegTrack, selectedUid: String) {
        isLoading.postValue(true)
        addCanceller(Task.runInBackground { performAuth(regTrack, selectedUid) })
    }

    private fun performAuth(regTrack: RegTrack, selectedUid: String) {
        try {
            val domikResult = domikLoginHelper.finishAccountSelection(
                regTrack.requireEnvironment(),
                regTrack.requireTrackId(),
                regTrack.firstName,
                regTrack.lastName,
                selectedUid,
                AnalyticsFromValue.accountSelection()
            )
            // If this callback throws, the catches below turn that into an error code as well.
            onSuccessAuth(regTrack, domikResult)
        } catch (e: ApiErrorException) {
            // The selected account needs its phone confirmed before it can be used.
            if ("phone.not_confirmed" == e.message) {
                // Only this exact message goes to the phone-confirmation callback, with the chosen
                // uid copied into the track; any other API error is mapped to an error code.
                onPhoneConfirmationRequired(regTrack.withSelectedUid(selectedUid))
            } else {
                errorData.postValue(errors.exceptionToErrorCode(e))
            }
        } catch (e: Exception) {
            errorData.postValue(errors.exceptionToErrorCode(e))
        } finally {
            isLoading.postValue(false)
        }
    }
}
