/*
 * Sends a magic link for the current screen's track and reports whether it is already confirmed.
 * In the background it builds a return URL from the environment's client secret and the device id,
 * then sends that URL with the track id to the backend client. When the backend asks for polling,
 * a copy of the track carries the poll interval and expiry. onSuccess gets that track and the
 * confirmed flag; onError gets the original track and the throwable.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.legacy.async.Task
import logging.LogLevel
import logging.Logger

class RetpathInteraction(
    private val clientChooser: EnvironmentClientMap,
    private val contextUtils: LocaleProvider,
    private val analyticsHelper: AnalyticsHelper,
    private val properties: PassportProperties,
    private val onSuccess: (DomikScreen, Boolean) -> Unit,
    private val onError: (DomikScreen, Throwable) -> Unit
) : BaseInteraction() {

    fun process(currentTrack: DomikScreen) {
        isLoading.postValue(true)
        addCanceller(Task.runInBackground {
            processRetpath(
                currentTrack
            )
        })
    }

    private fun processRetpath(currentTrack: DomikScreen) {
        try {
            val environment = currentTrack.requireEnvironment()
            // A null device id is replaced with an empty value so the URL can still be built.
            val uniqueId = analyticsHelper.deviceId ?: ""
            // If the environment has no credentials, !! throws here, and that throwable reaches
            // onError like any other failure.
            val clientSecret = properties.getCredentials(environment)!!.clientSecret
            val urlBuilder = clientChooser.getFrontendClient(environment)
            val retpath = urlBuilder.magicLinkFinishUrl(clientSecret, uniqueId)
            if (Logger.isEnabled()) {
                Logger.log(
                    LogLevel.DEBUG,
                    null,
                    "retpath: $retpath"
                )
            }
            val response =
                clientChooser.getBackendClient(
                    environment
                ).sendMagicLink(currentTrack.requireTrackId(), retpath)
            val updatedTrack =
                if (response.pollInterval > 0) currentTrack.withMagicLinkPolling(
                    response.pollInterval,
                    response.expiresIn
                ) else currentTrack
            onSuccess(updatedTrack, response.isConfirmed)
        } catch (t: Throwable) {
            onError(currentTrack, t)
        }
        // This sits outside the try, so the flag is cleared after either callback returns.
        isLoading.postValue(false)
    }
}
