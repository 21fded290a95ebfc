package com.yandex.passport.internal.network.backend.requests

import kotlinx.coroutines.CoroutineScope
import okhttp3.Response

internal class GetUserInfoRequest {
    class DataRequest {

        /**
         * Fills the parsed Data with the raw value, the response ETag and the modification check
         * result.
         */
        internal class ETagUpdater(
            private val value: String,
            private val response: Response,
            private val dataRequest: DataRequest
        ) : Function1<Data, Data> {

            override operator fun invoke(result: Data): Data {
                return result.copy(
                    value = value,
                    eTag = response.header("ETag"),
                    wasModified = dataRequest.modificationChecker.wasModified()
                )
            }
        }
    }

    // Suspend block that run() uses to execute the request.
    internal class RunInternalBlock(
        private val request: GetUserInfoRequest,
        private val params: Params,
    ) : suspend (CoroutineScope) -> kotlin.Result<Result> {
        override suspend fun invoke(scope: CoroutineScope): kotlin.Result<Result> =
            request.runInternal(params)
    }
}
