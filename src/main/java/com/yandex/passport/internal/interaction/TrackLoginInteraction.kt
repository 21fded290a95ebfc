/*
 * Logs in on a background task using the track's environment and trackId. It posts isLoading true
 * first and false before invoking either callback. Any Throwable, including errors from the
 * helper, is mapped by ErrorMapper and passed to onFailure.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.legacy.async.Task

internal class TrackLoginInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val errors: ErrorMapper,
    private val onSuccess: (AuthTrack, DomikResult) -> Unit,
    private val onFailure: (ErrorCode) -> Unit
) : BaseInteraction() {
    fun startLogin(track: AuthTrack) {
        isLoading.postValue(true)
        addCanceller(Task.executeAsync {
            try {
                val domikResult = domikLoginHelper
                    .loginWithTrackCredentials(track.environment, track.trackId)
                // Loading is cleared before onSuccess runs, so the callback already sees the
                // finished state.
                isLoading.postValue(false)
                onSuccess(track, domikResult)
            } catch (e: Throwable) {
                isLoading.postValue(false)
                onFailure(errors.exceptionToErrorCode(e))
            }
        })
    }
}
