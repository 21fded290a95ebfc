/*
 * Registers a phonish account for a given track and turns the backend reply into tokens plus user
 * info. RequestFactory builds a form request to the phonish registration path carrying the track
 * id and the shared backend query fields. ResponseTransformer reads the reply body once and
 * decodes it into either a Result or a DefaultErrorResponse. On success it maps the Result into
 * RegisterPhonishResult and builds UserInfo from the same body. Both pieces, with the dispatchers,
 * reporter and OkHttp use case, are handed to SerializableBackendUseCase.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.TimeSource
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.DefaultErrorResponse
import com.yandex.passport.common.network.map
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

internal class RegisterPhonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    responseTransformer: ResponseTransformer,
    private val requestFactory: RequestFactory
) : SerializableBackendUseCase<RegisterPhonishRequest.Params, RegisterPhonishRequest.RegisterPhonishResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer
) {

    /**
     * Returns the injected factory itself rather than a new one, so every request shares the same
     * instance.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    data class Params(
        val environment: Environment,
        val trackId: String
    )

    /**
     * clientToken is nullable because the backend may omit access_token.
     */
    data class RegisterPhonishResult(
        val status: String,
        val masterToken: String,
        val clientToken: String?,
        val userInfo: UserInfo
    )

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The base URL depends on the environment in the params, so each environment gets its
            // own host.
            val config = requestCreator.buildConfig(params.environment)
            val builder = FormRequestBuilder(config.baseUrl, null)
            builder.path("/1/bundle/mobile/register/phonish/")
            builder.formField("track_id", params.trackId)
            // Common backend fields are added after track_id and before build, so they end up in
            // the built request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    class ResponseTransformer(
        private val clock: TimeSource
    ) : com.yandex.passport.internal.network.backend.ResponseTransformer<RegisterPhonishResult, DefaultErrorResponse> {
        override fun transform(
            response: Response
        ): ApiResult<RegisterPhonishResult, DefaultErrorResponse> {
            // The body is read into a string once because it is parsed twice: into Result, and
            // again by UserInfo.create.
            val body = readBody(response)
            val json = BackendJson.json
            val result = json.decodeFromString<ApiResult<Result, DefaultErrorResponse>>(body)
            // Only a successful result is mapped, and an error response passes through unchanged.
            return result.map {
                RegisterPhonishResult(
                    status = it.status,
                    masterToken = it.masterToken,
                    clientToken = it.clientToken,
                    userInfo = UserInfo.create(body, response.header("ETag"), clock.timestamp)
                )
            }
        }
    }

    /**
     * Maps backend keys to fields: x_token becomes masterToken and access_token becomes
     * clientToken, which defaults to null when the key is missing.
     */
    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("x_token") val masterToken: String,
        @SerialName("access_token") val clientToken: String? = null
    )
}
