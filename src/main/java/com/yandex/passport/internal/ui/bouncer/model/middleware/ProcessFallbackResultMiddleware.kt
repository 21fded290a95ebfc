/*
 * Turns the result the fallback flow reports back into the next bouncer action. Only
 * ProcessFallbackResult actions pass through accept, and each is mapped by its result code.
 * RESULT_OK unpacks a DomikResult from the intent extras into a success to verify. Code 13 pulls a
 * serialized exception from the extras, and any other code becomes an error.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.app.Activity
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerEventHandler
import com.yandex.passport.internal.ui.bouncer.model.BouncerRequest
import com.yandex.passport.internal.ui.bouncer.model.BouncerResult
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.PhoneNumberResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class ProcessFallbackResultMiddleware(private val events: BouncerEventHandler) : Middleware<BouncerAction> {

    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        // Other action types are dropped from the returned flow, so each emitted action comes from
        // exactly one fallback result.
        return actions.filterIsInstance<BouncerAction.ProcessFallbackResult>().map {
            handleResultCode(it)
        }
    }

    private suspend fun handleResultCode(action: BouncerAction.ProcessFallbackResult): BouncerAction {
        return when (action.code) {
            Activity.RESULT_OK -> processOkResult(action)
            // Result code under which the fallback reports an exception in the extras
            13 -> handleExceptionResult(action)
            else -> {
                // For example, RESULT_CANCELED (0) lands here as an error that names the code.
                BouncerAction.OnResult(
                    BouncerResult.Error(
                        TAG,
                        "Unknown result code: ${action.code}"
                    )
                )
            }
        }
    }

    private suspend fun processOkResult(action: BouncerAction.ProcessFallbackResult): BouncerAction {
        // A missing intent and missing extras give the same error, and no DomikResult is parsed.
        val data = action.data?.extras ?: return BouncerAction.OnResult(
            BouncerResult.Error(
                TAG,
                "No data in result"
            )
        )
        val result = DomikResult.fromBundle(data)
        if (result is PhoneNumberResult) {
            // The phone number request is sent before VerifyResult is returned, so it goes out
            // ahead of verification.
            events.emitEvent(BouncerRequest.StorePhoneNumber(result.phoneNumber))
        }

        return BouncerAction.VerifyResult(
            BouncerResult.Success(
                masterAccount = result.masterAccount,
                clientToken = result.clientToken,
                loginAction = result.loginAction,
                paymentAuthArguments = result.paymentAuthRequiredArguments,
                additionalActionResponse = result.additionalData,
                skipFinishRegistrationActivities = result.skipFinishRegistrationActivities
            )
        )
    }

    private fun handleExceptionResult(action: BouncerAction.ProcessFallbackResult): BouncerAction {
        // A missing key or a serializable that is not an Exception yields null, which becomes an
        // error below.
        val exception = action.data?.extras?.getSerializable("exception") as? Exception

        val result = if (exception != null) {
            BouncerResult.ExceptionResult(
                exception = exception
            )
        } else {
            BouncerResult.Error(
                TAG,
                "No exception in fallback"
            )
        }

        return BouncerAction.OnResult(
            result
        )
    }

    companion object {
        /**
         * Every error result built here uses this tag as its source.
         */
        const val TAG = "ProcessFallbackResultMiddleware"
    }
}
