/*
 * Builds the backend call that authorizes with a master token against the x-token auth bundle and
 * reads back a status and track ID. The caller supplies Params. RequestFactory turns them into a
 * form request with an OAuth consumer header. The base use case gets that factory through the
 * request property and is given Result's serializer.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import okhttp3.Request

/**
 * Запрос к `bundle/auth/x_token/`.
 */
class AuthorizeByXTokenRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory,
) : SerializableBackendUseCase<AuthorizeByXTokenRequest.Params, AuthorizeByXTokenRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    Result.serializer()
) {

    /**
     * The base use case gets its request builder through this override, which just returns the
     * injected factory.
     */
    override val request: RequestFactory
        get() = requestFactory

    /**
     * status and trackId must be present in the response, while host defaults to null when
     * passport_host is missing.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("track_id") val trackId: String,
        @SerialName("passport_host") val host: String? = null,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // The environment chooses the config, so the same Params target a different base URL
            // per environment.
            val config = requestCreator.buildConfig(params.environment)

            val builder = FormRequestBuilder(config.baseUrl)
            builder.addPathSegment("/1/bundle/auth/x_token/")

            // защита
            builder.addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.valueOrDash}")

            // Тип авторизации
            builder.addFormField("type", "x-token")

            // Редирект
            builder.addFormField("retpath", params.returnUrl.urlString)

            // ПАССПОРТНЫЕ КУКИ
            builder.addFormField("yandexuid", params.yandexUidCookieValue)

            // Common backend query fields are added after the request-specific ones and must run
            // before build() to end up in the returned request.
            commonBackendQuery.execute(builder)
            return builder.build()
        }
    }

    /**
     * environment picks the base URL, masterToken fills the authorization header, returnUrl
     * becomes retpath and the yandexuid value becomes a form field.
     */
    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val returnUrl: CommonUrl,
        val yandexUidCookieValue: String?,
    )
}
