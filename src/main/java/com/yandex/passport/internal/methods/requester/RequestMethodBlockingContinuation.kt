/*
 * Runs one request for an untyped method from a suspend call. Each call builds a fresh
 * MethodRequester around the stored dispatcher and method, and passes Unit as the params.
 */
package com.yandex.passport.internal.methods.requester

import com.yandex.passport.internal.methods.ApiMethod2

class RequestMethodBlockingContinuation(
    private val requestDispatcher: RequestDispatcher,
    private val method: ApiMethod2<Any>
) {

    // Returns the requester's result as is, failure included.
    suspend fun requestMethod(): Result<Any> {
        val methodParam = Unit
        return MethodRequester(requestDispatcher, method).request(methodParam)
    }
}
