/*
 * Fetches suggested country values for a registration track from the passport backend. The base
 * class gets a serializer for Result and, when run, calls createRequest to get the injected
 * RequestFactory. That factory turns Params into a form request against the environment's backend
 * URL, carrying the track id. The response body is decoded with that serializer into Result, whose
 * country list is the useful part.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request

internal class CountrySuggestionRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory,
) : SerializableBackendUseCase<CountrySuggestionRequest.Params, CountrySuggestionRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer()
) {
    /**
     * The JSON key country maps to countries. Status is private, so callers can read only the
     * list.
     */
    @Serializable
    data class Result(
            private val status: String,
            @SerialName("country") val countries: List<String>
    )

    data class Params(
            val environment: Environment,
            val trackId: String,
    )

    override fun createRequest(): RequestFactory {
        return requestFactory
    }

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {

        /**
         * The base URL comes from the config built for params.environment, so each environment is
         * sent to its own backend.
         */
        override suspend operator fun invoke(params: Params): Request = FormRequestBuilder(
                requestCreator.buildConfig(params.environment).backendUrl, null
        ).apply {
            addPathSegment("/1/suggest/country/")
            addFormField("track_id", params.trackId)
            // This runs last, after the path and track_id are added. The shared query logic then
            // adds its fields to this same builder before build().
            commonBackendQuery(this)
        }.build()
    }
}
