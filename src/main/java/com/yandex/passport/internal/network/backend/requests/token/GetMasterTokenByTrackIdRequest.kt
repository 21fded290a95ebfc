/*
 * Exchanges a track id for a master token using the forward-by-track endpoint. RequestFactory
 * builds a form request from the environment's credentials, base URL and the track id. The
 * response is decoded by a transformer created inline from Result's serializer, not injected.
 * TokenResultParser then hands the resulting ApiResult to the shared toResultWithErrors extension
 * to obtain the MasterToken. The error side of the result is typed as DefaultErrorResponse.
 */
package com.yandex.passport.internal.network.backend.requests.token

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.credentials.CredentialsResolver
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.ResponseTransformer
import com.yandex.passport.internal.network.backend.ResultTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.transformers.ErrorValue
import com.yandex.passport.internal.network.backend.transformers.toResultWithErrors
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

/**
 * Only the result transformer and request factory are injected. The response transformer is fixed
 * in the superclass call below.
 */
internal class GetMasterTokenByTrackIdRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    resultTransformer: TokenResultParser,
    private val requestFactory: RequestFactory
) : BackendRequestUseCase<GetMasterTokenByTrackIdRequest.Params, GetMasterTokenByTrackIdRequest.Result, ResponseError.DefaultErrorResponse, MasterToken>(
        coroutineDispatchers,
        backendReporter,
        okHttpRequestUseCase,
        ResponseTransformer.create(serializer<Result>()),
        resultTransformer
    ) {

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
        private val masterCredentialsProvider: CredentialsResolver
    ) : SuspendRequest<Params> {
        override suspend fun invoke(params: Params): Request {
            val credentials = masterCredentialsProvider.resolve(params.environment)
            val baseUrl = requestCreator.buildConfig(params.environment)
            return NetworkHolder.formRequestBuilder(baseUrl) {
                // No grant_type field is sent here. The track id together with the client
                // credentials forms the whole request body, plus the common fields.
                addPathSegment("/1/bundle/auth/forward_by_track/exchange")
                addFormField("client_id", credentials.clientId)
                addFormField("client_secret", credentials.clientSecret)
                addFormField("track_id", params.trackId)
                commonBackendQuery.addCommonFields(this)
            }
        }
    }

    class TokenResultParser : ResultTransformer<Params, Result, ResponseError.DefaultErrorResponse, MasterToken> {
        override fun transform(params: Params, result: ApiResult<Result, ResponseError.DefaultErrorResponse>): MasterToken {
            // Both success and error handling are left to the shared extension. This class only
            // fixes the type parameters for this request.
            return result.toResultWithErrors()
        }
    }

    /**
     * Both status and token are required, so a success body lacking either fails decoding instead
     * of yielding a Result.
     */
    @Serializable
    data class Result(
        @SerialName("status") val status: String,
        @SerialName("token") val token: String
    ) : ErrorValue {
        override fun describe(): String {
            return token
        }
    }

    /**
     * The environment picks both credentials and base URL, and trackId is sent unchanged as the
     * track_id form field.
     */
    data class Params(
        val environment: Environment,
        val trackId: String
    )

    /**
     * Hands back the injected factory, so every call shares one RequestFactory instance.
     */
    override fun createRequest(): RequestFactory {
        return requestFactory
    }
}
