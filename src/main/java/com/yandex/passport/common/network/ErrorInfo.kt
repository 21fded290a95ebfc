/*
 * An error code with an optional reason and request id.
 */
package com.yandex.passport.common.network

data class ErrorInfo(
    val errorCode: String,
    val reason: String? = null,
    val requestId: String? = null,
)
