/*
 * Exchanges an authorization code for a master token through the backend's /1/token form endpoint.
 * RequestFactory turns Params into an OkHttp request, and the base BackendRequest runs it.
 * ResponseTransformer decodes the JSON body into either a Result or a SingleErrorResponse.
 * ResultTransformer then maps that ApiResult to a MasterToken.
 */
package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultDataSerializer
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError.SingleErrorResponse
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendJson
import com.yandex.passport.internal.network.backend.BackendRequest
import com.yandex.passport.internal.network.backend.transformers.ErrorValue
import com.yandex.passport.internal.network.backend.transformers.toResult
import com.yandex.passport.internal.report.reporters.BackendReporter
import java.io.IOException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request
import okhttp3.Response

/**
 * The four type arguments are, in order, the input params, the decoded success body, the error
 * body and the final value handed back to callers.
 */
internal class GetMasterTokenByCodeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: BackendReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
) : BackendRequest<
    GetMasterTokenByCodeRequest.Params,
    GetMasterTokenByCodeRequest.Result,
    SingleErrorResponse,
    MasterToken,
    >(coroutineDispatchers, backendReporter, okHttpRequestUseCase, responseTransformer, resultTransformer) {

    /**
     * codeVerifier is nullable, so callers can leave it out when no verifier goes with the code.
     */
    data class Params(
        val environment: Environment,
        val masterClientId: String,
        val masterClientSecret: String,
        val codeValue: String,
        val codeVerifier: String?,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : com.yandex.passport.internal.network.backend.requests.token.RequestFactory<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The base URL comes from a config built for params.environment, so each environment
            // sends its exchange to its own host.
            val config = requestCreator.buildConfig(params.environment)

            val builder = FormRequestBuilder(config.diskApi, null)
            builder.path("/1/token")
            // The request uses an authorization_code grant, authenticated by the master client id
            // and secret, with the code and optional verifier alongside.
            builder.param("grant_type", "authorization_code")
            builder.param("client_id", params.masterClientId)
            builder.param("client_secret", params.masterClientSecret)
            builder.param("code", params.codeValue)
            builder.param("code_verifier", params.codeVerifier)

            // This runs after the endpoint-specific params and before build(), so whatever the
            // common query adds ends up in the built request.
            commonBackendQuery(builder)

            return builder.build()
        }
    }

    class ResponseTransformer :
        com.yandex.passport.internal.network.backend.ResponseTransformer<Result, SingleErrorResponse> {
        @Throws(IOException::class)
        override fun transform(response: Response): ApiResult<Result, SingleErrorResponse> {
            // Reading the body can throw IOException, which this method declares rather than
            // catches.
            val data = response.readBody()

            // A single serializer decodes the body as either the success shape or the error shape,
            // so one JSON string yields an ApiResult for either outcome.
            return BackendJson.json.decodeFromString(
                ApiResultDataSerializer(Result.serializer(), SingleErrorResponse.serializer()),
                data
            )
        }
    }

    /**
     * Only access_token is required, and an absent expires_in decodes as 0.
     */
    @Serializable
    data class Result(
        @SerialName("access_token")
        override val accessToken: String,
        @SerialName("expires_in")
        val expiresIn: Long = 0,
        @SerialName("refresh_token")
        val refreshToken: String? = null,
        @SerialName("token_type")
        val tokenType: String? = null,
    ) : ErrorValue

    class ResultTransformer
        : com.yandex.passport.internal.network.backend.ResultTransformer<
        Params,
            Result,
            SingleErrorResponse,
            MasterToken,
            > {
        override fun transform(
            params: Params,
            result: ApiResult<Result, SingleErrorResponse>,
        ): MasterToken {
            // Conversion to MasterToken is delegated entirely to the shared toResult transformer,
            // and params are not used.
            return result.toResult()
        }
    }
}
