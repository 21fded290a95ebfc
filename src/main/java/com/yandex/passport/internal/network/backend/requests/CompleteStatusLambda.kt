/*
 * Wraps a CompleteStatusRequest with its Params as a suspend callable; invoking it ignores the
 * passed scope and returns request.complete(params) directly.
 */
package com.yandex.passport.internal.network.backend.requests

import kotlinx.coroutines.CoroutineScope

// Coroutine block run by CompleteStatusRequest.run
internal class CompleteStatusLambda(
    private val request: CompleteStatusRequest,
    private val params: CompleteStatusRequest.Params
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope): Result<CompleteStatusRequest.CompleteStatusResponse> {
        return request.complete(params)
    }
}
