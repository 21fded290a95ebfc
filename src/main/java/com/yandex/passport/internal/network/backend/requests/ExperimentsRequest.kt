/*
 * Fetches the experiment flags the backend holds for one device id and turns the reply into an
 * ExperimentsResponse. RequestFactory builds the request from Params, where the environment picks
 * the base URL and the device id becomes a query parameter. The SerializableBackendUseCase base
 * class receives both the factory and the ResponseTransformer. The transformer decodes the JSON
 * body into Result and pairs it with the server time taken from the Date header. The nested
 * serializable classes mirror the expected JSON shape.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.backendJson
import com.yandex.passport.internal.network.response.ExperimentsResponse
import com.yandex.passport.internal.report.reporters.ResultReporter
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

internal class ExperimentsRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    responseTransformer: ResponseTransformer,
    private val requestFactory: RequestFactory,
) : SerializableBackendUseCase<ExperimentsRequest.Params, ExperimentsResponse>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    transformer = responseTransformer,
) {
    /**
     * Hands back the injected factory itself, so every call reuses the same instance.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    internal class ResponseTransformer : com.yandex.passport.internal.network.backend.ResponseTransformer<ExperimentsResponse, ResponseError.Default> {
        @Throws(IOException::class)
        override fun transform(response: Response): ApiResult<ExperimentsResponse, ResponseError.Default> {
            return parseResponse(response)
        }

        @Throws(IOException::class)
        private fun parseResponse(responseBody: Response): ApiResult<ExperimentsResponse, ResponseError.Default> {
            // use closes the response even if reading or decoding throws.
            responseBody.use { body ->
                // Server time from the "Date" header, in seconds
                val date = body.headers.getDate("Date")
                // The header time is turned from milliseconds into whole epoch seconds as a
                // string, e.g. 1700000000500 ms becomes "1700000000". A missing or unparsable Date
                // header leaves birthday null.
                val birthday = if (date != null) (date.time / 1000).toString() else null

                // The lambda wraps the decoded Result together with the header-derived birthday.
                return backendJson.decodeFromString<ApiResult<Result, ResponseError.Default>>(body.readBody()).map {
                    ExperimentsResponse(it, birthday)
                }
            }
        }
    }

    internal data class Params(val environment: Environment, val deviceId: String)

    @Serializable
    internal data class Result(
        val status: String,
        val experiments: List<Experiment>
    )

    @Serializable
    internal data class Experiment(val handler: String, @SerialName("PASSPORT") val passport: Passport)

    @Serializable
    internal data class Passport(val flags: List<String>)

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun invoke(params: Params): Request {
            val baseUrl = requestCreator.buildConfig(params.environment).baseUrl
            val requestBuilder = BaseRequestBuilder(baseUrl, null)
            requestBuilder.addPathSegment("/1/bundle/experiments/by_device_id/")
            // The device id is the only request-specific query parameter.
            requestBuilder.addQueryParameter("device_id", params.deviceId)

            // Shared backend query parameters are added before build, so they end up in the
            // returned request.
            commonBackendQuery(requestBuilder)
            return requestBuilder.build()
        }
    }
}
