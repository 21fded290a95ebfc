/*
 * Turns an internal failure into the exception handed back to an API caller. The when branches are
 * tested from top to bottom, so a throwable that matches several types gets the first matching
 * branch. The last four results can be chosen by the caller through parameters; the earlier ones
 * are fixed. Anything that matches no branch is returned unchanged.
 */
package com.yandex.passport.internal.methods.performer.error

import com.yandex.passport.api.exception.InvalidTrackIdException
import com.yandex.passport.api.exception.MessageException
import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.api.exception.PaymentAuthRequiredException
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.core.accounts.AccountStateException
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.network.exception.BackendErrorException
import com.yandex.passport.internal.network.exception.NetworkException
import com.yandex.passport.internal.network.exception.PaymentApiException2
import com.yandex.passport.internal.network.exception.UnknownNetworkException
import decoding.DecodingException
import org.json.JSONException
import java.io.IOException

class ExceptionMapper() {
    /**
     * trackId is used only to build InvalidTrackIdException. Any default exception argument that
     * is not supplied is built from throwable on every call, even when its branch is not taken.
     */
    fun mapException(
        throwable: Throwable,
        trackId: String = "-1",
        eventReporter: AnalyticsReporter? = null,
        backendErrorException: Throwable = PassportIOException(throwable),
        tokenResponseException: Throwable = PassportRuntimeException(throwable),
        invalidTokenException: Throwable = NoMasterTokenException(),
        failedResponseException: Throwable = PassportIOException(throwable)
    ): Throwable {
        // Order matters here: a subtype of a type checked earlier never reaches a later branch.
        return when (throwable) {
            is PaymentApiException2 -> {
                // The getToken report is sent only when a reporter is passed; with the default
                // null it is skipped.
                eventReporter?.reportWhere("getToken")
                PaymentAuthRequiredException(
                   throwable.paymentAuthArguments
                )
            }
            is UnknownNetworkException -> InvalidTrackIdException(trackId)
            is AccountStateException -> PassportRuntimeException(throwable)
            is MessageException -> MessageException(throwable.message.toString())
            is IOException, is JSONException, is DecodingException -> PassportIOException(throwable)
            is BackendErrorException -> backendErrorException
            is NetworkException -> tokenResponseException
            is PassportException -> invalidTokenException
            is ApiErrorException -> failedResponseException
            else -> throwable
        }
    }

    companion object
}
