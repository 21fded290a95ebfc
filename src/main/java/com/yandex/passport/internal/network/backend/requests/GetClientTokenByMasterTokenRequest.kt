/*
 * Exchanges a master token for a client token. RequestFactory builds a form request to /1/token
 * from Params. The BackendRequestUseCase base class runs the request with the transformers it was
 * given. ResponseTransformer decodes the JSON body into either Result or a single error response.
 * ResultTransformer then turns success into a ClientToken and passes failure to throwError.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultDataSerializer
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.Response

/**
 * Обменять мастер-токен на client-токен.
 */
internal class GetClientTokenByMasterTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    private val requestFactory: RequestFactory,
) : BackendRequestUseCase<Params, Result, ResponseError.SingleErrorResponse, ClientToken>(
    coroutineDispatchers = coroutineDispatchers,
    backendReporter = backendReporter,
    okHttpRequestUseCase = okHttpRequestUseCase,
    responseTransformer = responseTransformer,
    resultTransformer = resultTransformer,
) {

    /**
     * Returns the injected factory. It holds only constructor dependencies and no per-call state,
     * so the same instance serves every call.
     */
    override fun createRequest(): RequestFactory = requestFactory

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The environment chooses the network config, and only its base URL is used here.
            val network = requestCreator.buildConfig(params.environment)
            val builder = FormRequestBuilder(network.baseUrl, null)
            builder.path("/1/token")
            // The "x-token" grant type is what tells the backend that access_token carries the
            // master token rather than an ordinary access token.
            builder.formField("grant_type", "x-token")
            builder.formField("access_token", params.masterToken.requireValue())
            builder.formField("client_id", params.clientCredentials.clientId)
            builder.formField("client_secret", params.clientCredentials.clientSecret)
            // The shared backend fields are added after the route-specific ones. This must happen
            // before build(), otherwise they would be missing from the request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    class ResponseTransformer : com.yandex.passport.internal.network.backend.ResponseTransformer<Result, ResponseError.SingleErrorResponse> {
        override fun transform(
            response: Response
        ): ApiResult<Result, ResponseError.SingleErrorResponse> {
            val body = response.readBody()
            // ApiResultDataSerializer chooses between the success shape (Result) and the error
            // shape (SingleErrorResponse). The caller therefore receives an ApiResult rather than
            // a decoding of only one of them.
            return BackendJson.json.decodeFromString(
                ApiResultDataSerializer(
                    serializer<Result>(),
                    serializer<ResponseError.SingleErrorResponse>()
                ),
                body
            )
        }
    }

    class ResultTransformer : com.yandex.passport.internal.network.backend.ResultTransformer<Params, ClientToken> {
        override fun transform(
            params: Params,
            result: ApiResult<Result, ResponseError.SingleErrorResponse>
        ): ClientToken {
            return when (result) {
                is ApiResult.Ok -> {
                    // The client id comes from the request params, not the response. This ties the
                    // token to the credentials that obtained it. The uid, expiresIn and tokenType
                    // fields are decoded but dropped here.
                    ClientToken(result.response.accessToken, params.clientCredentials.clientId)
                }
                is ApiResult.Error -> {
                    // No ClientToken is built in this branch. The backend's error value is handed
                    // to throwError, and that call is the branch's result.
                    throwError(result.errorResponse.error)
                }
            }
        }
    }

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val clientCredentials: ClientCredentials,
        val applicationPackageName: String?,
        val applicationVersion: String?,
    )

    /**
     * Only expiresIn has a default (null), so a success body may omit it. A body lacking
     * access_token, token_type or uid fails to decode.
     */
    @Serializable
    data class Result(
        @SerialName("access_token")
        val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long? = null,
        @SerialName("token_type")
        val tokenType: String,
        @SerialName("uid")
        val uid: Long,
    )
}
