/*
 * Builds and runs a backend call that asks for a suggested mobile language and decodes the reply
 * into Result, which holds a status and a language. createRequest hands the base class the
 * injected RequestFactory, which turns Params into an OkHttp Request. The dispatchers, reporter,
 * HTTP use case and Result serializer are all passed to SerializableBackendUseCase.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.BaseRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal open class SuggestedLanguageRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory,
) : SerializableBackendUseCase<SuggestedLanguageRequest.Params, SuggestedLanguageRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer<Result>(),
) {
    override fun createRequest(): RequestFactory = requestFactory

    /**
     * The environment picks the base URL, trackId may be null, and language is required.
     */
    data class Params(val environment: Environment, val trackId: String?, val language: String)

    @Serializable
    data class Result(val status: String, val language: String)

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend fun createRequest(params: Params): Request {
            // Only the base URL is taken from the environment's config.
            val baseUrl = requestCreator.buildConfig(params.environment).baseUrl
            val builder = BaseRequestBuilder(baseUrl, null)
            builder.pathSegment("/1/bundle/suggest/mobile_language/")
            // The same language value is sent both as this header and as the language query
            // parameter.
            builder.header("Ya-Client-Accept-Language", params.language)
            builder.queryOptional("language", params.language)
            builder.queryOptional("track_id", params.trackId)
            // Shared backend query parameters are added after the request-specific ones, just
            // before the request is built.
            commonBackendQuery.appendTo(builder)
            return builder.build()
        }
    }
}
