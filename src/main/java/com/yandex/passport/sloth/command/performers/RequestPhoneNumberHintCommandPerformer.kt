/*
 * Obtains a phone number from the Google credentials hint picker and returns it as the command
 * result. perform first checks AppInfo.isAvailable and fails with PhoneHintNotAvailable when that
 * check fails. Otherwise it sends a ShowPhoneNumber event holding the picker IntentSender and a
 * callback. The callback parses the returned Intent and completes a CompletableDeferred, and
 * perform suspends on it, so the command finishes only after the callback runs.
 */
package com.yandex.passport.sloth.command.performers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.text.TextUtils
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialsApi
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.api.GoogleApiClient
import com.yandex.passport.common.util.AppInfo
import com.yandex.passport.sloth.SlothEvent
import com.yandex.passport.sloth.SlothEventSender
import com.yandex.passport.sloth.command.CommandResult
import com.yandex.passport.sloth.command.ErrorCode
import com.yandex.passport.sloth.command.Performer
import com.yandex.passport.sloth.command.emptyResult
import com.yandex.passport.sloth.command.ofPairs
import kotlinx.coroutines.CompletableDeferred
import logging.LogLevel
import logging.Logger
import result.Result

internal class RequestPhoneNumberHintCommandPerformer(
    private val context: Context,
    private val eventSender: SlothEventSender
) : Performer<Unit> {

    /**
     * Asks only for phone-number identifiers. A new GoogleApiClient with just the credentials API
     * is built on each call.
     */
    private fun requestHintIntent(): kotlin.Result<IntentSender> {
        val hintRequest: HintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val googleApiClient: GoogleApiClient = GoogleApiClient.Builder(context)
            .addApi(Auth.CREDENTIALS_API)
            .build()

        // Failures while building the hint picker intent are passed on instead of thrown
        return try {
            kotlin.Result.success(
                Auth.CredentialsApi.getHintPickerIntent(
                    googleApiClient,
                    hintRequest
                ).intentSender
            )
        } catch (e: Exception) {
            kotlin.Result.failure(e)
        }
    }

    /**
     * Returns the credential id only when the result is RESULT_OK, the intent is present, it holds
     * a Credential and that credential's id is non-empty. Every other case returns null, and the
     * known cases are logged at debug level.
     */
    private fun parsePhoneNumber(resultCode: Int, data: Intent?): String? {
        if (resultCode == Activity.RESULT_OK && data != null) {
            val credential: Credential? = data.getParcelableExtra("com.google.android.gms.credentials.Credential")
            if (credential == null) {
                if (Logger.isEnabled()) {
                    Logger.log(
                        LogLevel.DEBUG, null, "Credential null"
                    )
                }
                return null
            }
            val phoneNumber = credential.id
            // TextUtils.isEmpty treats both a null id and "" as empty.
            if (TextUtils.isEmpty(phoneNumber)) {
                if (Logger.isEnabled()) {
                    Logger.log(
                        LogLevel.DEBUG, null, "Phone number from credential empty"
                    )
                }
                return null
            }
            return phoneNumber
        } else if (resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {
            if (Logger.isEnabled()) {
                Logger.log(
                    LogLevel.DEBUG, null, "No hints available"
                )
            }
            return null
        }
        // Other result codes, such as a cancelled picker, also give null but are not logged.
        return null
    }

    override suspend fun perform(commandData: Unit): Result<CommandResult, ErrorCode> {
        // When this check fails, no event is sent and the picker is never shown. An ErrorCode
        // value is returned as Result.Failure.
        if (!AppInfo.isAvailable(context)) {
            return when (val errorCode: Any = ErrorCode.PhoneHintNotAvailable) {
                is CommandResult -> Result.Success(errorCode)
                is ErrorCode -> Result.Failure(errorCode)
                else -> error("$errorCode is not ${ErrorCode::class} of ${CommandResult::class}")
            }
        }
        // Completed only by the picker callback below. perform suspends on it, so if the callback
        // never runs, this command never returns.
        val deffered = CompletableDeferred<CommandResult>()
        // A failure while building the intent is still sent, wrapped in the Result, for the event
        // handler to deal with.
        eventSender.sendEvent(
            SlothEvent.ShowPhoneNumber(requestHintIntent()) { resultCode, data ->
                var phoneNumber = ""
                // parsePhoneNumber is reached only on RESULT_OK, so its no-hints branch never runs
                // from here. A null from it becomes "".
                if (resultCode == Activity.RESULT_OK) {
                    phoneNumber = parsePhoneNumber(resultCode, data) ?: ""
                }
                // isBlank also rejects a whitespace-only id. For example, "  " gives emptyResult()
                // rather than a phoneNumber pair.
                if (phoneNumber.isBlank()) {
                    deffered.complete(emptyResult())
                } else {
                    deffered.complete(
                        ofPairs("phoneNumber" to phoneNumber)
                    )
                }
            }
        )
        // The completed value is wrapped by runtime type, in the same way as the other performers.
        // Any value that is neither a CommandResult nor an ErrorCode throws.
        return when (val res: Any? = deffered.await()) {
            is CommandResult -> Result.Success(res)
            is ErrorCode -> Result.Failure(res)
            else -> error(
                "$res is not ${ErrorCode::class} " +
                    "of ${CommandResult::class}"
            )
        }
    }
}
