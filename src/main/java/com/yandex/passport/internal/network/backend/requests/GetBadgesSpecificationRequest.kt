/*
 * Fetches the badges specification from the backend for one environment. The base use case asks
 * RequestFactory for a request and sends it through OkHttpRequestUseCase. It then passes the
 * response to ResponseTransformer, which decodes the JSON into Result and keeps the raw text
 * alongside it. Result holds a list of badge specifications and a list of per-app configurations,
 * each with its own list of badge strings.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.BackendResponseTransformer
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.response.BackendResponse
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.decodeFromString
import okhttp3.Request
import okhttp3.Response

internal class GetBadgesSpecificationRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    responseTransformer: ResponseTransformer,
    override val requestFactory: RequestFactory,
) : SerializableBackendUseCase<GetBadgesSpecificationRequest.Params, BackendResponse<GetBadgesSpecificationRequest.Result>>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
) {

    internal class ResponseTransformer :
        BackendResponseTransformer<BackendResponse<GetBadgesSpecificationRequest.Result>, ResponseError> {
        // Reads the body and closes the response whatever happens.
        private fun Response.parse(): ApiResult<BackendResponse<GetBadgesSpecificationRequest.Result>, ResponseError> =
            use {
                // The raw text is kept so that BackendResponse carries both the decoded object and
                // the exact JSON it came from.
                val rawJson = readBody()
                // The result is always Success. A body that fails to decode throws from
                // decodeFromString instead of producing a ResponseError, and the exception leaves
                // transform only after use has closed the response.
                ApiResult.Success(
                    BackendResponse(
                        BackendJson.decodeFromString<GetBadgesSpecificationRequest.Result>(rawJson),
                        rawJson
                    )
                )
            }

        override fun transform(response: Response): ApiResult<BackendResponse<GetBadgesSpecificationRequest.Result>, ResponseError> {
            return response.parse()
        }
    }

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The environment picks the config, and its url becomes the base that the fixed path
            // below is added to.
            val config = requestCreator.buildConfig(params.environment)
            return BaseRequestBuilder(config.url, null)
                .also { builder ->
                    builder.path("/1/badges-specification.json")
                    // Common backend query parameters go into the same builder before build, so
                    // every request carries them.
                    commonBackendQuery.prepare(builder)
                }
                .build()
        }
    }

    /**
     * Both lists have no default values, so a body missing either key fails to decode.
     */
    @kotlinx.serialization.Serializable
    internal data class Result(
        @SerialName("badges_specification") val badgesSpecification: List<BadgeSpecification>,
        @SerialName("apps_configuration") val appsConfiguration: List<AppConfigurations>
    )

    @kotlinx.serialization.Serializable
    internal data class BadgeSpecification(
        @SerialName("name") val name: String,
        @SerialName("strings") val strings: HashMap<String, String>,
        @SerialName("localized_icon_urls") val icons: HashMap<String, ThemedIcon>
    )

    @Serializable
    internal data class ThemedIcon(
        @SerialName("light") val light: String,
        @SerialName("dark") val dark: String
    )

    @Serializable
    internal data class AppConfigurations(
        @SerialName("package") val `package`: String,
        @SerialName("platform") val platform: String,
        @SerialName("badges") val badges: List<String>,
    )

    /**
     * The environment is the only input, and it only selects the base URL.
     */
    internal data class Params(val environment: Environment)
}
