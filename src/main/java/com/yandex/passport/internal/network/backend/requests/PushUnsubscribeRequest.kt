/*
 * Asks the backend of a chosen environment to unsubscribe one account, identified by its uid, from
 * push delivery, and decodes the reply as a StatusResult. Callers use execute(environment, uid),
 * which packs both values into Params and passes them to the inherited execute. The base use case
 * gets the RequestFactory through provideRequestFactory and uses it to turn Params into an OkHttp
 * form request.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.FormRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.StatusResult
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.serializer
import okhttp3.Request

class PushUnsubscribeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory,
) : SerializableBackendUseCase<PushUnsubscribeRequest.Params, StatusResult>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase, serializer()
) {

    /**
     * Returns whatever the inherited execute produces for the packed Params; nothing else is done
     * here.
     */
    suspend fun execute(environment: Environment, uid: Uid): Result<StatusResult> {
        return execute(Params(environment, uid))
    }

    override fun provideRequestFactory(): RequestFactory = requestFactory

    data class Params(
        val environment: Environment,
        val uid: Uid,
    )

    /**
     * Builds the request in three steps: it picks the base URL for the environment, adds the
     * unsubscribe path with the uid as a form field, then lets the shared backend query add its
     * own parameters.
     */
    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {

        override suspend fun invoke(params: Params): Request {
            val baseUrl = requestCreator.buildConfig(params.environment).baseUrl
            return FormRequestBuilder(baseUrl).run {
                addPathSegment("/1/bundle/push/unsubscribe/")
                // The uid is sent as the decimal text of its value.
                addFormField("uid", params.uid.value.toString())
                // This must run before build(), so that whatever it adds to the builder is part of
                // the finished request.
                commonBackendQuery(this)
                build()
            }
        }
    }
}
