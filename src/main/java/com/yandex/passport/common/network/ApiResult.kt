/*
 * Models an API call outcome as either a decoded response or a decoded error. Both ways out of the
 * JSON are chosen by the status-based serializer.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.Serializable

@Serializable(ApiResultStatusSerializer::class)
sealed class ApiResult<out T, out E : ResponseError> {
    @Serializable(OkSerializer::class)
    data class Ok<out T>(val response: T) : ApiResult<T, Nothing>()

    @Serializable(ErrorSerializer::class)
    data class Error<out E : ResponseError>(val errorResponse: E) : ApiResult<Nothing, E>()
}
