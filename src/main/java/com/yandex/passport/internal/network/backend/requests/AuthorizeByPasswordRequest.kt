/*
 * Sends one password step of a login track to the backend and turns the reply into an AuthResult
 * or a thrown NetworkException. RequestFactory builds a form request from Params. On success,
 * ResponseJsonTransformer reshapes the JSON so that status and the two tokens stay at the top
 * level and every other field is nested as userInfo, which UserInfoSerializer decodes through
 * UserInfo.fromJson. ResultTransformer maps the decoded result to AuthResult, or picks an
 * exception type from the error list and state, reporting the track id either way.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.ErrorInfo
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.TimeSource
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwBackendError
import com.yandex.passport.internal.network.exception.CodedNetworkException
import com.yandex.passport.internal.network.exception.ErrorCodeException
import com.yandex.passport.internal.network.exception.NetworkException
import com.yandex.passport.internal.network.exception.ServerErrorException
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.response.AuthResult
import com.yandex.passport.internal.report.reporters.ErrorReporter
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.JsonTransformingSerializer
import kotlinx.serialization.serializer
import okhttp3.Request

/**
 * Pairs the success transformer with the generated ErrorResponse serializer, so the base use case
 * can decode either body shape.
 */
internal class AuthorizeByPasswordRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
    private val authorizationReporter: ErrorReporter,
) : BackendRequestUseCase<AuthorizeByPasswordRequest.Params, AuthResult>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporterRegistry = backendReporter,
    requestUseCase = okHttpRequestUseCase,
    responseTransformer = ResponseTransformer.create(
        ResponseJsonTransformer(),
        serializer<ErrorResponse>()
    ),
    resultTransformer = resultTransformer,
) {

    /**
     * trackId flows into the form, every report and every exception built here; avatarUrl is sent
     * only when non-null.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val password: String,
        val avatarUrl: String?,
        val captchaAnswer: String?,
        val clientId: String,
        val passwordSource: String,
    )

    /**
     * The base run returns a Result rather than the value, so reportTrackOnly runs after both
     * success and failure.
     */
    override suspend fun run(params: Params): Result<AuthResult> {
        return super.run(params).also {
            authorizationReporter.reportTrackOnly(params.trackId)
        }
    }

    /**
     * Hands back the injected factory, so every call shares one instance.
     */
    override fun createRequest(): RequestFactory = requestFactory

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The environment selects the config whose baseUrl prefixes the path below.
            val config = requestCreator.buildConfig(params.environment)
            return FormRequestBuilder(config.baseUrl, null).apply {
                addPathSegment("/1/bundle/mobile/auth/password/")
                addFormField("track_id", params.trackId)
                addFormField("password", params.password)
                // A null avatarUrl leaves the field out entirely, while captchaAnswer is always
                // passed to addFormField, even when null.
                params.avatarUrl?.let { addFormField("avatar_url", it) }
                addFormField("captcha_answer", params.captchaAnswer)
                addFormField("password_source", params.passwordSource)
                // Common parameters are appended after the step's own fields, on the same builder.
                commonBackendQuery.addCommonParams(this)
            }.build()
        }
    }

    @Serializable
    data class ErrorResponse(
        val errors: List<BackendError>,
        @SerialName("state")
        val state: String? = null,
        @SerialName("captcha_image_url")
        val captchaImageUrl: String? = null,
        @SerialName("request_id")
        override val requestId: String? = null,
    ) : ResponseError {
        /**
         * The error list's string form becomes the message, and requestId is passed as factory.
         */
        override fun toErrorInfo(): ErrorInfo = ErrorInfo(errors.toString(), factory = requestId)
    }

    /**
     * The reply JSON has no userInfo key; ResponseJsonTransformer builds one before this class is
     * decoded.
     */
    @Serializable
    data class Response(
        val status: String,
        @SerialName("x_token")
        val xToken: String? = null,
        @SerialName("access_token")
        val accessToken: String? = null,
        @Serializable(UserInfoSerializer::class)
        val userInfo: UserInfo
    )

    class ResultTransformer(
        private val authorizationReporter: ErrorReporter,
    ) : com.yandex.passport.internal.network.backend.ResultTransformer<Params, Response, ErrorResponse, AuthResult> {
        /**
         * The client token exists only when access_token came back, and it is bound to the
         * caller's clientId.
         */
        private fun toResponse(
            response: Response,
            params: Params,
        ): AuthResult =
            AuthResult(
                masterToken = MasterToken.fromString(response.xToken),
                userInfo = response.userInfo,
                clientToken = response.accessToken?.let { ClientToken(it, params.clientId) },
            )

        /**
         * Branch order decides the outcome: captcha.required with an image URL wins first, so an
         * errors list holding captcha.required but no captcha_image_url falls through to the later
         * branches.
         */
        private fun toException(errorResponse: ErrorResponse, params: Params): NetworkException =
            when {
                BackendError.CAPTCHA_REQUIRED in errorResponse.errors &&
                        errorResponse.captchaImageUrl != null -> {
                    ErrorCodeException(
                        "captcha.required",
                        null,
                        errorResponse.captchaImageUrl,
                        params.trackId
                    )
                }

                "rfc_totp" == errorResponse.state -> {
                    // In the rfc_totp state, the code comes from the first error's name, whatever
                    // the other errors are.
                    CodedNetworkException(errorResponse.errors.first().name, null, params.trackId)
                }

                BackendError.RFC_OTD_INVALID in errorResponse.errors ||
                        BackendError.OTD_EMPTY in errorResponse.errors -> {
                    // This branch throws instead of returning, so the exception leaves transform
                    // before reportErrorWithTrack is called.
                    throw ServerErrorException(errorResponse.errors.first().name, null, params.trackId)
                }

                else -> {
                    // Throws for the first error of the list
                    for (backendError in errorResponse.errors) {
                        throwBackendError(backendError)
                    }
                    // Reached only when no entry made throwBackendError throw, which includes an
                    // empty errors list; error() throws IllegalStateException.
                    error("Internal error: Can't throw exception for error list ${errorResponse.errors}")
                }
            }

        /**
         * Ok becomes AuthResult, and Error becomes a reported and thrown NetworkException; it
         * never returns on the error path.
         */
        override fun transform(params: Params, result: ApiResult<Response, ErrorResponse>): AuthResult =
            when (result) {
                is ApiResult.Ok -> {
                    val response = toResponse(result.response, params).also {
                        // Success is reported with the track id once the result is built.
                        authorizationReporter.reportTrack(params.trackId)
                    }
                    response
                }

                is ApiResult.Error -> {
                    val networkException = toException(result.error, params)
                    // A null message is reported as the text "null" because of toString.
                    authorizationReporter.reportErrorWithTrack(
                        message = networkException.message.toString(),
                        trackId = params.trackId
                    )
                    throw networkException
                }
            }
    }

    class ResponseJsonTransformer : JsonTransformingSerializer<Response>(Response.serializer()) {
        override fun transformDeserialize(element: JsonElement): JsonElement {
            // Throws if the body is not a JSON object.
            val jsonObject = element.jsonObject

            // A missing key maps to null here, not to a JSON null element.
            val groupedMap = mutableMapOf<String, JsonElement?>(
                "status" to jsonObject["status"],
                "x_token" to jsonObject["x_token"],
                "access_token" to jsonObject["access_token"]
            )

            // Все остальное помещаем в userInfo
            val restMap = jsonObject.filterNot { it.value in groupedMap.values }
            // Filtering compares values, not keys, so any other field whose JSON value equals the
            // status, x_token or access_token value is also left out of userInfo. For example,
            // with {"status":"ok","uid":1}, uid stays in userInfo.
            groupedMap["userInfo"] = JsonObject(restMap)

            // Absent keys are dropped so the defaults on Response apply; requireNotNull only
            // narrows the type after that filter.
            return JsonObject(groupedMap.filterValues { it != null }.mapValues { requireNotNull(it.value) })
        }
    }

    /**
     * Decodes UserInfo from the raw JSON subtree instead of field by field, reusing the generated
     * descriptor.
     */
    private class UserInfoSerializer : KSerializer<UserInfo> {
        override val descriptor: SerialDescriptor = UserInfo.serializer().descriptor
        /**
         * Supplies the timestamp handed to UserInfo.fromJson on each decode.
         */
        private val converter = TimeSource()
        override fun deserialize(decoder: Decoder): UserInfo {
            return (decoder as? JsonDecoder)?.run {
                // The nested object is turned back into a string and parsed by fromJson, and any
                // decoder that is not JSON fails with an error.
                UserInfo.fromJson(decodeJsonElement().toString(), converter.getTimestamp())
            } ?: error("Can be deserialized only by JSON")
        }

        override fun serialize(encoder: Encoder, value: UserInfo) {
            // Encoding delegates to the generated UserInfo serializer.
            return UserInfo.serializer().serialize(encoder, value)
        }
    }
}
