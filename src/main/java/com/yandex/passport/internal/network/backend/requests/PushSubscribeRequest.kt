/*
 * Registers a device push token for an account. Params hold the environment, master token, push
 * token, SDK version and an upgrade flag. RequestFactory turns these into a form request to the
 * push subscribe path on the environment's base URL. The inherited SerializableBackendUseCase
 * sends that request and decodes the reply as a StatusResult.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.StatusResult
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.serializer

internal class PushSubscribeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory
) : SerializableBackendUseCase<PushSubscribeRequest.Params, StatusResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer<StatusResult>()
) {

    /**
     * Hands back the single injected factory every time; this class adds no request state of its
     * own.
     */
    override fun createRequest(): RequestFactory = requestFactory

    data class Params(
        val environment: Environment,
        val masterToken: MasterToken,
        val pushToken: String,
        val sdkVersion: String,
        val isPushTokenUpgradeRequired: Boolean,
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {

        override suspend operator fun invoke(params: Params) =
            FormRequestBuilder(
                with(NetworkHolder) { requestCreator.buildConfig(params.environment).baseUrl }
            ).apply {
                addPathSegment("/1/bundle/push/subscribe/")
                // Unlike the code-for-master-token request, the token goes in
                // Ya-Consumer-Authorization and is read with requireValue rather than
                // getValueOrDash.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterToken.requireValue()}")
                addFormField("device_token", params.pushToken)
                addFormField("am_version", params.sdkVersion)
                // The Boolean is sent in its string form, so the field reads "true" or "false".
                addFormField("is_push_token_upgrade_required", "${params.isPushTokenUpgradeRequired}")

                // Shared backend fields are added only after all fields specific to this endpoint
                // are in place.
                commonBackendQuery(this)
            }.build()
    }
}
