/*
 * Asks the backend to turn off authorization by x-token for a phonish account, authenticating with
 * the master token. SerializableBackendUseCase takes Params, gets the okhttp Request from the
 * factory returned by createRequest, runs it and decodes the reply with the Result serializer.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.NetworkHolder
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

internal class DisablePhonishRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory
) : SerializableBackendUseCase<DisablePhonishRequest.Params, DisablePhonishRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer<Result>()
) {
    /**
     * Gives the base class the same injected factory on every call, so all request building
     * happens in RequestFactory.invoke.
     */
    override fun createRequest(): RequestFactory = requestFactory

    internal data class Params(
        val environment: Environment,
        val masterToken: String
    )

    @Serializable
    internal data class Result(
        private val status: String
    ) {
        companion object
    }

    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        override suspend operator fun invoke(params: Params): Request {
            // The host depends on the environment in Params, so one factory serves every
            // environment; only the name of the built config is used as the base URL.
            val baseUrl = requestCreator.buildConfig(params.environment)
            return NetworkHolder.formRequest(baseUrl.name) {
                addPathSegment("/1/bundle/account/phonish/disable_auth_by_xtoken")
                // The master token is sent as an OAuth header value, e.g. token abc becomes "OAuth
                // abc".
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken}")
                // Runs the shared backend query setup on the same builder, after the path and
                // header are set.
                commonBackendQuery()
            }.build()
        }
    }
}
