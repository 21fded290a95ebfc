/*
 * Maps backend error codes to exceptions: track and node errors become UnknownNetworkException
 * carrying the code's string form, invalid grant or token errors a plain PassportException, and
 * any other code a BackendErrorException wrapping it.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.internal.network.exception.BackendErrorException
import com.yandex.passport.internal.network.exception.UnknownNetworkException

fun BackendError.toException(): Exception {
    return when (this) {
        BackendError.TRACK_ID_INVALID_ERROR1,
        BackendError.TRACK_ID_INVALID,
        BackendError.TRACK_NOT_FOUND,
        BackendError.TRACK_UNKNOWN_ERROR,
        BackendError.NODE_UNKNOWN_ERROR,
        -> UnknownNetworkException(toString())
        BackendError.INVALID_GRANT,
        BackendError.OAUTH_TOKEN_INVALID,
        BackendError.YANDEX_TOKEN_INVALID,
        -> PassportException()
        else -> BackendErrorException(this)
    }
}

/**
 * Never returns, so the default result transformer can end a branch with it by throwing.
 */
fun BackendError.throwError(): Nothing {
    throw toException()
}
