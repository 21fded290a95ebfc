/*
 * Maps a parsed ApiResult to the value a use case returns. The default implementation passes an Ok
 * response through unchanged and throws for an Error.
 */
package com.yandex.passport.internal.network.backend

import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.network.exception.ResultTransformException

/**
 * Transforms [ApiResult] to request result.
 */
interface ResultTransformer<in P, in R, in E : ResponseError, out T> {
    @Throws(ResultTransformException::class)
    fun transform(params: P, result: ApiResult<R, E>): T

    companion object {
        /**
         * Response and result share the type T, so no conversion happens.
         */
        fun <P, T> createDefault(): ResultTransformer<P, T, ResponseError.DefaultErrorResponse, T> {
            return ErrorThrowingResultTransformer()
        }
    }
}

private class ErrorThrowingResultTransformer<in P, T>
    : ResultTransformer<P, T, ResponseError.DefaultErrorResponse, T> {
    override fun transform(params: P, result: ApiResult<T, ResponseError.DefaultErrorResponse>): T {
        return when (result) {
            is ApiResult.Ok -> result.response
            is ApiResult.Error -> {
                // throwError never returns, so only the first listed error is thrown.
                result.errorResponse.errors.forEach {
                    it.throwError()
                }
                // Reached only with an empty error list, where error() throws
                // IllegalStateException.
                error("Internal error: Can't throw exception for error list ${result.errorResponse.errors}")
            }
        }
    }
}
