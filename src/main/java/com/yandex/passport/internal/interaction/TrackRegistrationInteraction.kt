/*
 * Registers an account on a background task from the track's login, password, names and analytics
 * params, then reports through onSuccess or onError.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.legacy.async.Task

internal class TrackRegistrationInteraction(
    private val domikLoginHelper: DomikLoginHelper,
    private val onSuccess: (DomikScreen, DomikResult) -> Unit,
    private val onError: (DomikScreen, Exception) -> Unit
) : BaseInteraction() {

    fun startRegistration(track: DomikScreen) {
        isLoading.postValue(true)
        // Only Exception subclasses reach onError. On both that path and the success path,
        // isLoading is reset after the callback has run.
        addCanceller(Task.executeAsync {
            try {
                // lastName is passed after the analytics params, following the order of this
                // helper's parameters.
                val domikResult = domikLoginHelper.registerAccount(
                    track.environment,
                    track.trackId,
                    track.login,
                    track.password,
                    track.firstName,
                    track.properties.analyticsParams,
                    track.lastName
                )
                onSuccess(track, domikResult)
            } catch (e: Exception) {
                onError(track, e)
            }
            isLoading.postValue(false)
        })
    }

}
