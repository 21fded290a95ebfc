/*
 * Exchanges a device code for a master token over one form request. RequestFactory builds the
 * request from Params, combining per-environment credentials, the environment's base URL and the
 * device code. TokenExchangeResponseParser decodes the response body into an ApiResult of Result
 * or SingleErrorResponse. TokenExchangeErrorParser then turns that into a MasterToken or throws.
 * BackendRequestUseCase receives the two parsers through the constructor and the factory through
 * createRequest.
 */
package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultDataSerializer
import com.yandex.passport.common.network.BackendError
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.ResultTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.network.backend.transformers.ErrorValue
import com.yandex.passport.internal.network.exception.NetworkException
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal class GetMasterTokenByDeviceCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    responseTransformer: TokenExchangeResponseParser,
    resultTransformer: TokenExchangeErrorParser,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<GetMasterTokenByDeviceCodeRequest.Params, GetMasterTokenByDeviceCodeRequest.Result, ResponseError.SingleErrorResponse, MasterToken>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer
) {

    /**
     * Holds no per-call state, so one instance can serve every call; all varying input arrives
     * through Params.
     */
    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: CredentialsResolver
    ) : SuspendRequest<Params> {
        override suspend fun invoke(params: Params): Request {
            // Credentials and base URL come from the same environment, so the client id and secret
            // always match the host the request goes to.
            val credentials = masterCredentialsProvider.resolve(params.environment)
            val baseUrl = requestCreator.buildConfig(params.environment)
            return NetworkHolder.formRequestBuilder(baseUrl) {
                addPathSegment("/1/token")
                addFormField("grant_type", "device_code")
                addFormField("client_id", credentials.clientId)
                addFormField("client_secret", credentials.clientSecret)
                addFormField("code", params.deviceCode)
                // Common fields are appended after the request-specific ones, inside the same
                // builder block, so they end up in the same form body.
                commonBackendQuery.addCommonFields(this)
            }
        }
    }

    class TokenExchangeResponseParser : ResponseTransformer<Result, ResponseError.SingleErrorResponse> {
        @Throws(IOException::class)
        override fun transform(response: Response): ApiResult<Result, ResponseError.SingleErrorResponse> {
            // Reading the body can fail with IOException, which is declared above and propagates
            // to the caller rather than becoming an ApiResult.Error.
            val body = response.readBody()
            // The serializer is given both the success and the error shape, so one body can decode
            // either into ApiResult.Ok carrying Result or into ApiResult.Error carrying
            // SingleErrorResponse.
            return BackendJson.json.decodeFromString(
                ApiResultDataSerializer(serializer<Result>(), serializer<ResponseError.SingleErrorResponse>()),
                body
            )
        }
    }

    class TokenExchangeErrorParser : ResultTransformer<Params, Result, ResponseError.SingleErrorResponse, MasterToken> {
        @Throws(NetworkException::class)
        override fun transform(
            params: Params,
            result: ApiResult<Result, ResponseError.SingleErrorResponse>
        ): MasterToken {
            // Only the access token reaches the caller. Expiry, refresh token, token type and
            // scope are decoded but dropped here.
            return when (result) {
                is ApiResult.Ok -> MasterToken.fromString(result.response.accessToken)
                is ApiResult.Error -> {
                    val error = result.errorResponse
                    // An invalid grant is reported as its own exception; every other error goes to the common handler.
                    if (error.error == BackendError.INVALID_GRANT) {
                        // The backend's error code becomes the exception message and its
                        // description the detail, so callers can tell an invalid grant apart from
                        // other failures.
                        throw NetworkException(
                            error.error.toString(),
                            error.description
                        )
                    } else {
                        throwError(error.error)
                    }
                }
            }
        }
    }

    /**
     * Every field except scope is required. A success body missing, for example, expires_in fails
     * decoding instead of producing a Result, while an absent scope decodes as an empty string.
     */
    @Serializable
    data class Result(
        @SerialName("access_token") val accessToken: String,
        @SerialName("expires_in") val expiresIn: Long,
        @SerialName("refresh_token") val refreshToken: String,
        @SerialName("token_type") val tokenType: String,
        @SerialName("scope") val scope: String = ""
    ) : ErrorValue {
        override fun describe(): String {
            return accessToken
        }
    }

    /**
     * The environment selects both credentials and base URL. The device code is sent as the form
     * field named code.
     */
    data class Params(
        val environment: Environment,
        val deviceCode: String
    )

    /**
     * Returns the same injected factory on every call rather than a new one.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }
}
