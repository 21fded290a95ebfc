/*
 * Loads analytics identifiers once per instance in a background coroutine and publishes them
 * through a CompletableDeferred. The init block asks the metrica library for startup identifiers
 * until it gets both ids, and retries after a pause. If the retries run out, or the scam checker
 * is enabled, it settles on defaults built from the app's device id. Readers either wait up to a
 * timeout or read whatever is already there, and they fall back to the defaults.
 */
package com.yandex.passport.common.analytics

import android.content.Context
import com.yandex.metrica.IIdentifierCallback
import com.yandex.metrica.YandexMetricaInternal
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.coroutine.CoroutineScopes
import com.yandex.passport.common.coroutine.childScope
import com.yandex.passport.common.scam.ScamChecker
import com.yandex.passport.common.util.AppInfo
import coroutines.getCompletedOrNull
import coroutines.withTimeoutOrNull
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import logging.LogLevel
import logging.Logger
import time.Duration

class AnalyticalIdentifiersProvider(
    applicationContext: Context,
    coroutineScopes: CoroutineScopes,
    private val coroutineDispatchers: CoroutineDispatchers
) {
    /**
     * This is completed once, by the init coroutine only. Later readers see that same value.
     */
    private val identifiers = CompletableDeferred<AnalyticalIdentifiers>()
    private val context = applicationContext
    private val scope = childScope(coroutineScopes.appScope)

    init {
        // Запрашиваем идентификаторы у метрики с повторами, иначе берём значения по умолчанию
        scope.launch {
            // With the checker enabled, metrica is never called and the defaults are stored at
            // once.
            if (ScamChecker.isEnabled()) {
                identifiers.complete(getDefaultIdentifiers())
                return@launch
            }

            val attemptsCount = 5
            var attempts = attemptsCount
            while (true) {
                // A reply with a device id but no uuid counts as a failed attempt.
                val loadedIdentifiers = requestMetricaIdentifiers()?.takeIf { isComplete(it) }
                if (loadedIdentifiers != null) {
                    identifiers.complete(loadedIdentifiers)
                    break
                } else {
                    attempts--
                    delay(timeout.millis)
                    if (attempts <= 0) {
                        identifiers.complete(getDefaultIdentifiers())
                        break
                    }
                }
            }
        }
    }

    private fun getDefaultIdentifiers() =
        AnalyticalIdentifiers.create(AppInfo.getDeviceId(context), null)

    suspend fun getAnalyticalIdentifiers(timeout: Duration): AnalyticalIdentifiers {
        // If the wait runs out first, the defaults are returned but the deferred stays open, so a
        // later call can still get the metrica values.
        return withTimeoutOrNull(timeout) {
            loadIdentifiers()
        } ?: getDefaultIdentifiers()
    }

    private suspend fun loadIdentifiers(): AnalyticalIdentifiers? {
        return identifiers.await()
    }

    fun getCachedIdentifiers(): AnalyticalIdentifiers {
        // This does not suspend. Before the init coroutine finishes, it returns defaults on every
        // call.
        return identifiers.getCompletedOrNull() ?: getDefaultIdentifiers()
    }

    /**
     * The first null check also smart-casts ids to non-null for the uuid check.
     */
    private fun isComplete(ids: AnalyticalIdentifiers?) = ids?.deviceId != null && ids.uuid != null

    private suspend fun requestMetricaIdentifiers(): AnalyticalIdentifiers? {
        return withContext(coroutineDispatchers.io) {
            // The callback resumes this continuation. Its isActive checks keep a late reply from
            // resuming after cancellation.
            return@withContext suspendCancellableCoroutine { continuation: CancellableContinuation<AnalyticalIdentifiers?> ->
                YandexMetricaInternal.requestStartupIdentifiers(context, MetricaCallback(continuation))
            }
        }
    }

    private class MetricaCallback(private val continuation: CancellableContinuation<AnalyticalIdentifiers?>) :
        IIdentifierCallback {
        override fun onReceive(map: Map<String, String?>) {
            if (continuation.isActive) {
                val deviceId = map["yandex_mobile_metrica_device_id"]
                val uuid = map["yandex_mobile_metrica_uuid"]
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "Metrica requestStartupIdentifiers onReceive, deviceId=${deviceId}, uuid=${uuid}")
                }
                if (deviceId != null) {
                    // The uuid may still be null here, and isComplete then rejects the result.
                    continuation.resumeWith(Result.success(AnalyticalIdentifiers.create(deviceId, uuid)))
                } else {
                    // если в метрике нет deviceId - возвращаем null
                    if (Logger.isEnabled()) {
                        Logger.log(LogLevel.ERROR, null, "Metrica requestStartupIdentifiers: no device id got from metrica")
                    }
                    continuation.resumeWith(Result.success(null))
                }
            }
        }

        override fun onRequestError(reason: IIdentifierCallback.Reason) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Metrica requestStartupIdentifiers onRequestError, reason=$reason")
            }
            if (continuation.isActive) {
                // Errors resume with null, so the caller's loop treats them as a failed attempt
                // and retries.
                continuation.resumeWith(Result.success(null))
            }
        }
    }
}
