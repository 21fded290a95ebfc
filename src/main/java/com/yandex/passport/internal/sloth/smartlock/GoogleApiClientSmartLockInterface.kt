/*
 * Bridges the Google Play services Credentials API to suspend functions that read and save login
 * credentials. connect builds an auto-managed GoogleApiClient bound to the activity, keeps the
 * activity as the ActivityResultCaller, and drops the client on ON_DESTROY. request and save each
 * make one API call whose ResultCallback completes a CompletableDeferred<Any> with either a final
 * answer or a Status. A Status that needs resolution is launched as an IntentSender through the
 * stored caller, and the coroutine waits for the activity result. connect must run first, or
 * request and save fail at once.
 */
package com.yandex.passport.internal.sloth.smartlock

import results.IntentContract
import results.IntentResult
import results.registerForResult
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.CredentialRequestResult
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.common.api.Status
import com.yandex.passport.internal.analytics.AnalyticsReporter
import delegates.observing
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.LogLevel
import logging.Logger
import kotlin.coroutines.resume

class GoogleApiClientSmartLockInterface(private val eventReporter: AnalyticsReporter) :
    SmartLockProvider {

    /**
     * Both callbacks do nothing, so request and save are issued without waiting for onConnected.
     */
    private val connectionCallbacks = EmptyConnectionCallbacks()
    /**
     * Set by connect and read by both intent-launching paths; while it is still null, any
     * resolution step fails with "activityResultCaller is missing".
     */
    private var activityResultCaller by observing<ActivityResultCaller?>(null)
    /**
     * Non-null only between a successful startClient and stopClient. If the builder throws, it
     * stays null and request and save return early.
     */
    private var apiClient: GoogleApiClient? = null

    /**
     * The client is built before the caller is stored. Each call adds another lifecycle observer,
     * but startClient reuses an existing client instead of building a second one.
     */
    override fun connect(activity: FragmentActivity) {
        startClient(activity)
        activityResultCaller = activity
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                stopClient(activity)
            }
        })
    }

    /**
     * Without a client, no API call is made and an IllegalStateException failure comes back.
     */
    override suspend fun request(): Result<SmartLockProvider.Credentials> {
        return apiClient?.let { requestAccount(it) } ?: run {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error request account from smartlock: apiClient is missing")
            Result.failure(IllegalStateException("apiClient is missing"))
        }
    }

    /**
     * The deferred receives one of two kinds of value. A raw Status means RESOLUTION_REQUIRED and
     * still needs UI. Anything else is an already-built Result. An IllegalStateException thrown
     * while issuing the request is returned as a failure before any await.
     */
    private suspend fun requestAccount(apiClient: GoogleApiClient): Result<SmartLockProvider.Credentials> {
        eventReporter.reportEmptyEventD2()
        val request = CredentialRequest.Builder().setPasswordLoginSupported(true).build()
        val deferred = CompletableDeferred<Any>()
        try {
            Auth.CredentialsApi.request(apiClient, request)
                .setResultCallback(RequestResultCallback(deferred))
        } catch (e: IllegalStateException) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error request account from smartlock: ${e.localizedMessage}", e)
            return Result.failure(e)
        }
        // A Status is sent to the resolution flow; every other value RequestResultCallback
        // completes with is a Result, which the cast relies on.
        return when (val result = deferred.await()) {
            is Status -> startIntentForRequest(result)
            else -> result as Result<SmartLockProvider.Credentials>
        }

    }

    /**
     * A missing client is reported and yields false without touching the API.
     */
    override suspend fun save(credentials: SmartLockProvider.Credentials): Boolean {
        val apiClient = apiClient ?: run {
            eventReporter.reportErrorMessage("apiClient is null")
            return false
        }
        return saveAccount(apiClient, credentials)
    }

    /**
     * The picture URI is set only when present. The deferred ends up holding a Boolean, which is
     * final, or a Status, which needs the save dialog.
     */
    private suspend fun saveAccount(
        apiClient: GoogleApiClient,
        credentials: SmartLockProvider.Credentials
    ): Boolean {
        val builder = Credential.Builder(credentials.username)
            .setPassword(credentials.password)
        credentials.profilePictureUri?.let { builder.setProfilePictureUri(it) }
        val credential = builder.build()
        val deferred = CompletableDeferred<Any>()
        try {
            Auth.CredentialsApi.save(apiClient, credential)
                .setResultCallback(SaveResultCallback(deferred))
        } catch (e: IllegalStateException) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
            eventReporter.reportErrorMessage("IllegalStateException: ${e.message}")
            return false
        }
        // SaveResultCallback completes only with true, false or a Status, so every non-Boolean
        // value here is a Status.
        return when (val result = deferred.await()) {
            is Boolean -> result
            else -> startIntentForSaving(result as Status)
        }
    }

    /**
     * Checks the resolution, its IntentSender and the stored caller in turn. It then wraps the
     * sender in an IntentSenderRequest, using the action and extra key of
     * StartIntentSenderForResult. The user's pick comes back as an activity result.
     */
    private suspend fun startIntentForRequest(result: Status): Result<SmartLockProvider.Credentials> {
        if (!result.hasResolution()) {
            return failure("Status has no resolution")
        }
        val pendingIntent = result.resolution
        val intentSender = pendingIntent?.intentSender
        if (intentSender == null) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "intentSender is missing")
            return failure("intentSender is missing")
        }
        val activityResultCaller = activityResultCaller
        if (activityResultCaller == null) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "activityResultCaller is missing")
            return failure("activityResultCaller is missing")
        }
        val pickedEntry = try {
            val intent = Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                .putExtra(
                    ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST,
                    IntentSenderRequest.Builder(intentSender).build()
                )
            // The coroutine suspends until the registered callback fires. The isActive check drops
            // a result that arrives after cancellation, and cancelling unregisters the launcher.
            val intentResult = suspendCancellableCoroutine<IntentResult> { continuation ->
                val launcher = activityResultCaller.registerForResult(
                    IntentContract(intent)
                ) {
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
                launcher.launch(Unit)
                continuation.invokeOnCancellation {
                    launcher.unregister()
                }
            }
            // Converts the IntentResult into the standard resultCode and data pair checked below.
            ActivityResult(intentResult.code.value, intentResult.data)
        } catch (e: Exception) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
            eventReporter.reportSmartLockSaveFailed("Sending IntentSender failed", e)
            return Result.failure(e)
        }
        // Only RESULT_OK with non-null data counts. Any other outcome, such as RESULT_CANCELED
        // (0), is treated as the user cancelling.
        val credential = if (
            pickedEntry.resultCode == Activity.RESULT_OK &&
            pickedEntry.data != null
        ) {
            pickedEntry.data?.getParcelableExtra<Credential?>(Credential.EXTRA_KEY)
        } else {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error reading account from smart lock: user cancelled")
            return failure("Error reading account from smart lock: user cancelled")
        }
        return if (credential != null) {
            eventReporter.reportEmptyEventD3()
            // The third argument is true here and false in RequestResultCallback. This separates
            // credentials picked through the resolution UI from credentials returned directly.
            Result.success(
                SmartLockProvider.Credentials(
                    credential.id,
                    credential.password,
                    true,
                    credential.profilePictureUri
                )
            )
        } else {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error reading account from smart lock: credentials null")
            return failure("Error reading account from smart lock: credentials null")
        }
    }

    /**
     * Uses the same launch sequence as startIntentForRequest but reduces the outcome to a Boolean.
     * Every early check returns false instead of a failure Result.
     */
    private suspend fun startIntentForSaving(result: Status): Boolean {
        if (!result.hasResolution()) {
            return false
        }
        val pendingIntent = result.resolution
        val intentSender = pendingIntent?.intentSender
        if (intentSender == null) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "intentSender is missing")
            return false
        }
        val activityResultCaller = activityResultCaller
        if (activityResultCaller == null) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "activityResultCaller is missing")
            return false
        }
        val pickedEntry: ActivityResult = try {

            val intent = Intent(ActivityResultContracts.StartIntentSenderForResult.ACTION_INTENT_SENDER_REQUEST)
                .putExtra(
                    ActivityResultContracts.StartIntentSenderForResult.EXTRA_INTENT_SENDER_REQUEST,
                    IntentSenderRequest.Builder(intentSender).build()
                )

            val intentResult = suspendCancellableCoroutine<IntentResult> { continuation ->
                val launcher = activityResultCaller.registerForResult(
                    IntentContract(intent)
                ) {
                    if (continuation.isActive) {
                        continuation.resume(it)
                    }
                }
                launcher.launch(Unit)
                continuation.invokeOnCancellation {
                    launcher.unregister()
                }
            }
            ActivityResult(intentResult.code.value, intentResult.data)
        } catch (e: Exception) {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
            eventReporter.reportSmartLockSaveFailed("Sending IntentSender failed", e)
            return false
        }

        // Only the result code matters here; any returned data is ignored. RESULT_OK is reported
        // as a successful save.
        return if (pickedEntry.resultCode == Activity.RESULT_OK) {
            eventReporter.reportSmartLockSaveSucceeded()
            true
        } else {
            if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error saving account to smart lock: user canceled")
            eventReporter.reportErrorMessage("user cancelled")
            false
        }
    }

    /**
     * The null check makes repeated connect calls reuse the existing client. enableAutoManage with
     * client id 0 ties connection to the activity lifecycle, and connection errors go to
     * onConnectionFailed. forceEnableSaveDialog is set in the Credentials API options. A builder
     * exception is reported and swallowed, which leaves apiClient null.
     */
    private fun startClient(activity: FragmentActivity) {
        if (apiClient == null) {
            val options = CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build()
            try {
                apiClient = GoogleApiClient.Builder(activity)
                    .addConnectionCallbacks(connectionCallbacks)
                    .enableAutoManage(activity, 0) { onConnectionFailed(it) }
                    .addApi(Auth.CREDENTIALS_API, options)
                    .build()
            } catch (e: Exception) {
                eventReporter.reportExceptionForwarded(e)
            }
        } else if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "GoogleSmartLockInterface is already started")
        }
    }

    /**
     * Only reports the error code and message. The client is not rebuilt, so later calls proceed
     * with the existing client.
     */
    private fun onConnectionFailed(connectionResult: ConnectionResult) {
        eventReporter.reportErrorCodeMessage("smartlock", connectionResult.errorCode, connectionResult.errorMessage)
    }

    /**
     * Auto-management is stopped before disconnecting. The reference is then cleared, so later
     * request and save calls fail early and a new connect builds a fresh client.
     */
    private fun stopClient(activity: FragmentActivity) {
        apiClient?.stopAutoManage(activity)
        apiClient?.disconnect()
        apiClient = null
    }

    /**
     * Wraps the message in SmartLockException, which separates these failures from exceptions
     * passed through as-is.
     */
    private fun failure(message: String): Result<SmartLockProvider.Credentials> {
        return Result.failure(SmartLockProvider.SmartLockException(message))
    }

    /**
     * Maps the API result onto the deferred. RESOLUTION_REQUIRED passes the raw Status on for
     * launching. Any other unsuccessful code becomes a failure carrying the status code's string
     * name. Success becomes the credential, or a failure when it is null.
     */
    private inner class RequestResultCallback(private val deferred: CompletableDeferred<Any>) :
        ResultCallback<CredentialRequestResult> {

        override fun onResult(credentialRequestResult: CredentialRequestResult) {
            if (!credentialRequestResult.status.isSuccess) {
                val status = credentialRequestResult.status
                if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED) {
                    try {
                        deferred.complete(status)
                    } catch (e: IntentSender.SendIntentException) {
                        if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error reading account from smart lock", e)
                        deferred.complete(Result.failure<SmartLockProvider.Credentials>(e))
                    }
                } else {
                    if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error reading account from smart lock: hasn't google account")
                    // For example, a status whose code is not RESOLUTION_REQUIRED produces a
                    // failure whose message is CommonStatusCodes' name for that code.
                    deferred.complete(failure(CommonStatusCodes.getStatusCodeString(status.statusCode)))
                }
                return
            }

            val credential = credentialRequestResult.credential
            if (credential != null) {
                eventReporter.reportEmptyEventD3()
                deferred.complete(Result.success(
                    SmartLockProvider.Credentials(
                        credential.id,
                        credential.password,
                        false,
                        credential.profilePictureUri
                    )
                ))
            } else {
                if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error reading account from smart lock: credentials null")
                deferred.complete(failure("credentials are missing"))
            }
        }

    }

    /**
     * There are three outcomes. Success is reported and completes with true. A resolvable status
     * completes with the Status so save can show the dialog. Anything else is reported and
     * completes with false.
     */
    private inner class SaveResultCallback(private val deferred: CompletableDeferred<Any>) :
        ResultCallback<Status> {

        override fun onResult(status: Status) {
            when {
                status.isSuccess -> {
                    eventReporter.reportSmartLockSaveSucceeded()
                    deferred.complete(true)
                }

                status.hasResolution() -> {
                    try {
                        deferred.complete(status)
                    } catch (e: IntentSender.SendIntentException) {
                        if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error saving account to smart lock", e)
                        eventReporter.reportSmartLockSaveFailed("IntentSender.SendIntentException", e)
                        deferred.complete(false)
                    }
                }

                else -> {
                    if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, "Error saving account to start lock: has no resolution")
                    eventReporter.reportErrorMessage("has no resolution")
                    deferred.complete(false)
                }
            }
        }
    }

    /**
     * Connection events are ignored; connection failures are handled separately through the
     * enableAutoManage listener.
     */
    private class EmptyConnectionCallbacks : GoogleApiClient.ConnectionCallbacks {
        override fun onConnectionSuspended(cause: Int) = Unit
        override fun onConnected(connectionHint: Bundle?) = Unit
    }
}
