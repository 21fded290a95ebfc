/*
 * Wraps the runInternal call as a suspend function of a CoroutineScope.
 */
package com.yandex.passport.internal.network.backend.requests

import kotlinx.coroutines.CoroutineScope

internal class SendAuthToTrackRequest {

    // Suspend block that run() uses to execute the request.
    internal class RunInternalBlock(
        private val request: SendAuthToTrackRequest,
        private val params: Params,
    ) : suspend (CoroutineScope) -> kotlin.Result<Result> {
        /**
         * Ignores the scope and returns the result of runInternal for the stored params unchanged.
         */
        override suspend fun invoke(scope: CoroutineScope): kotlin.Result<Result> =
            request.runInternal(params)
    }
}
