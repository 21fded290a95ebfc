/*
 * Models three JSON shapes of a backend error body and reduces each to one ErrorInfo of error
 * text, optional description and optional request id.
 */
package com.yandex.passport.common.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

sealed interface ResponseError {

    fun toErrorInfo(): ErrorInfo

    /**
     * Error is required; the snake_case description and request id keys default to null when
     * absent.
     */
    @Serializable
    data class SingleErrorResponse(
        val error: BackendError,
        @SerialName("error_description")
        val description: String? = null,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {
        override fun toErrorInfo(): ErrorInfo {
            return ErrorInfo(error.toString(), description, requestId)
        }
    }

    @Serializable
    data class MultipleErrorResponse(
        val error: BackendError? = null,
        val errors: List<BackendError> = emptyList(),
        @SerialName("error_description")
        val description: String? = null,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {
        override fun toErrorInfo(): ErrorInfo {
            // Joins both fields with a space; with error null and errors empty the text is "null
            // []".
            return ErrorInfo("$error $errors", description, requestId)
        }
    }

    /**
     * Errors has no default here, so decoding fails without it.
     */
    @Serializable
    data class DefaultErrorResponse(
        val errors: List<BackendError>,
        @SerialName("request_id")
        val requestId: String? = null
    ) : ResponseError {
        override fun toErrorInfo(): ErrorInfo {
            // The description is left at ErrorInfo's default.
            return ErrorInfo(errors.toString(), requestId = requestId)
        }
    }
}
