/*
 * Changes the success payload and passes the same error response through unchanged.
 */
package com.yandex.passport.common.network

fun <T, E : ResponseError, V> ApiResult<T, E>.map(transform: (T) -> V): ApiResult<V, E> = when (this) {
    is ApiResult.Error -> ApiResult.Error(errorResponse)
    is ApiResult.Ok -> ApiResult.Ok(transform(response))
}
