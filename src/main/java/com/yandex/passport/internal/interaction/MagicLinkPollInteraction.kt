/*
 * Runs a background poll of the magic-link status request until the link is confirmed, the session
 * deadline passes, a non-IO error occurs or polling is cancelled. Once the link is confirmed, it
 * either hands the track to onRegistrationRequired or logs in by track and calls onSuccess.
 * pollTask holds the canceller registered through addCanceller. isFinished reads that token, and
 * cancelPolling sets it, so both the loop and the follow-up steps stop once it is cancelled.
 * startLoading only posts isLoading as true, and the poll task posts false when it ends.
 */
package com.yandex.passport.internal.interaction

import com.yandex.passport.common.TimeSource
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.network.response.MagicLinkStatus
import com.yandex.passport.internal.network.response.RegistrationRequirements
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.DomikErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.legacy.async.CancellationToken
import com.yandex.passport.legacy.async.Task
import logging.LogLevel
import logging.Logger
import java.io.IOException
import java.util.concurrent.TimeUnit

internal class MagicLinkPollInteraction(
    private val magicLinkStatusRequest: MagicLinkStatusRequest,
    private val domikLoginHelper: DomikLoginHelper,
    private val clock: TimeSource,
    private val errors: DomikErrorMapper,
    private val onSuccess: (DomikScreen, DomikResult) -> Unit,
    private val onError: (DomikScreen, ErrorCode) -> Unit,
    private val onRegistrationRequired: (DomikScreen) -> Unit,
) : BaseInteraction() {
    private var pollTask: CancellationToken? = null

    fun startLoading() {
        isLoading.postValue(true)
    }

    fun startPolling(currentTrack: DomikScreen) {
        pollTask = addCanceller(Task.executeAsync {
            val environment = currentTrack.environment
            // A positive pollingInterval is in seconds, so 5 becomes 5000 ms. Zero or a negative
            // value falls back to the 1000 ms default.
            val pollInterval = when {
                currentTrack.pollingInterval > 0 -> TimeUnit.SECONDS.toMillis(
                    currentTrack.pollingInterval.toLong()
                )
                else -> pollIntervalMillis
            }

            val now = clock.elapsedRealtime()
            // This is an absolute deadline on the elapsedRealtime clock, not a duration. For
            // example, expiresIn 60 with now 10000 gives 70000. 0 means no deadline.
            val expiresIn = if (currentTrack.expiresIn > 0) {
                now + TimeUnit.SECONDS.toMillis(currentTrack.expiresIn.toLong())
            } else 0L

            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "pollInterval=$pollInterval now=$now expiresIn=$expiresIn")
            }

            // An IO error is reported only once and polling goes on; any other error stops polling.
            var needError = false
            // This starts as unconfirmed, so the loop condition holds even if the first request
            // throws before any status arrives.
            var magicLinkStatus = MagicLinkStatus(false, RegistrationRequirements.NOT_REQUIRED)
            do {
                try {
                    // The sleep comes before each request, so the first status check happens one
                    // full interval after polling starts.
                    clock.sleep(pollInterval)
                    magicLinkStatus = JavaUseCaseExecutor.execute(
                        magicLinkStatusRequest,
                        MagicLinkStatusRequest.Params(environment, currentTrack.trackId)
                    )
                    val now2 = clock.elapsedRealtime()
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.DEBUG, null, "now2=$now2 (expiresIn-now2)=${expiresIn - now2}")
                    }
                    // The deadline is checked only after a response arrives, against the time
                    // measured after that request.
                    if (expiresIn != 0L && now2 > expiresIn) {
                        if (Logger.isEnabled()) {
                            Logger.log(LogLevel.DEBUG, null, "session expired")
                        }
                        onError(currentTrack, ErrorCode("magic_link.expired"))
                        break
                    }
                } catch (e: Throwable) {
                    if (!needError) {
                        reportError(currentTrack, e)
                    }
                    if (e !is IOException) {
                        break
                    }
                    needError = true
                }
            } while (!magicLinkStatus.isMagicLinkConfirmed && !isFinished())

            // Cancellation is checked again here, so a cancel that arrives after the last poll
            // skips both registration and login.
            if (magicLinkStatus.isMagicLinkConfirmed && !isFinished()) {
                try {
                    if (currentTrack.isRegistrationRequired) {
                        val liteTrack = currentTrack.withLiteDataNecessity(magicLinkStatus.liteDataNecessity)
                        onRegistrationRequired(liteTrack)
                    } else {
                        val result = domikLoginHelper
                            .loginByTrack(currentTrack.environment, currentTrack.trackId)
                        // Login may take time. If polling was cancelled meanwhile, the result is
                        // dropped and no callback fires.
                        if (!isFinished()) {
                            onSuccess(currentTrack, result)
                        }
                    }
                } catch (e: Throwable) {
                    reportError(currentTrack, e)
                }
            }
            // This is reached after the loop and follow-up steps finish, whichever way the loop
            // ended.
            isLoading.postValue(false)
        })
    }

    private fun isFinished(): Boolean {
        // A missing token counts as finished, the same as a cancelled one.
        return pollTask?.isCancelled ?: true
    }

    /**
     * The throwable is turned into an ErrorCode by DomikErrorMapper before it goes to onError.
     */
    private fun reportError(currentTrack: DomikScreen, throwable: Throwable) {
        onError(
            currentTrack,
            errors.exceptionToErrorCode(
                throwable
            )
        )
    }

    /**
     * The poll loop sees this through isFinished at its next condition check.
     */
    fun cancelPolling() {
        pollTask?.cancel()
    }

    companion object {
        /**
         * This default applies when the track gives no positive polling interval.
         */
        private val pollIntervalMillis = TimeUnit.SECONDS.toMillis(1)
    }
}
