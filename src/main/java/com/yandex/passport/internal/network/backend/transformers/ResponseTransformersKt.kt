package com.yandex.passport.internal.network.backend.transformers

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.network.backend.throwError

/**
 * Returns the master token of a successful response, otherwise throws the first backend error of the list.
 */
fun <T : ErrorValue> ApiResult<out T, ResponseError.DefaultErrorResponse>.toResultWithErrors(): MasterToken = when (this) {
    is ApiResult.Success -> MasterToken.from(value.describe())
    is ApiResult.Failure -> {
        // Only the first error of the list is thrown. Any later errors in the same response are
        // dropped.
        val errors = error.errors
        errors.firstOrNull()
            ?.let {
                // An empty list makes this chain null, so the elvis below still ends the failure
                // in an exception instead of a token.
                throwError(it)
            }
            ?: throw IllegalStateException("Internal error: Can't throw exception for error list $errors")
    }
}

/**
 * Returns the master token of a successful response, otherwise throws its backend error.
 */
fun <T : ErrorValue> ApiResult<out T, ResponseError.SingleErrorResponse>.toResult(): MasterToken = when (this) {
    is ApiResult.Success -> MasterToken.from(value.describe())
    is ApiResult.Failure -> throwError(error.error)
}
