/*
 * Sends a scoring call to the backend's external-score path for a user and an app. A caller hands
 * Params to the inherited use-case logic, which asks RequestFactory for an OkHttp Request. The
 * environment picks the base config, Params become the JSON body through that config's Json, and
 * the path and common backend query are added. Result and Tag describe the serializable reply, and
 * all three model classes define value equality by hand.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.JsonRequestBuilder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.SerializableBackendUseCase
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.report.reporters.ResultReporter
import com.yandex.passport.internal.serialization.UuidSerializer
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.serializer
import okhttp3.Request
import java.util.UUID

/**
 * Dispatchers, reporter, HTTP runner and serializer all go to the base class; only the request
 * factory is kept here.
 */
internal class GetChallengeRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    requestFactory: RequestFactory,
) : SerializableBackendUseCase<GetChallengeRequest.Params, GetChallengeRequest.Result>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    serializer()
) {

    /**
     * Overrides the base class's factory, so requests for this use case are built by
     * RequestFactory below.
     */
    override val requestFactory: RequestFactory = requestFactory

    @Serializable
    class Params(
        // Not sent to the backend; only selects which backend the request goes to.
        @Transient val environment: Environment = Environment.PRODUCTION,
        @SerialName("os") @EncodeDefault val os: String = "android",
        @SerialName("os_version") val osVersion: String,
        @SerialName("appID") val appId: String,
        @SerialName("app_version") val appVersion: String,
        @SerialName("am_version") val passportVersion: String,
        val uid: String,
        @SerialName("retpath") val returnUrl: CommonUrl,
        @SerialName("token") val clientTokenString: String,
        @SerialName("extid") @EncodeDefault @Serializable(UuidSerializer::class) val extUuid: UUID = UUID.randomUUID()
    ) {

        override fun toString(): String {
            return "Params(environment=$environment, os=$os, osVersion=$osVersion, appId=$appId, appVersion=$appVersion, passportVersion=$passportVersion, uid=$uid, returnUrl=$returnUrl, clientTokenString=$clientTokenString, extUuid=$extUuid)"
        }

        /**
         * Compares all ten properties, including environment and extUuid, so two Params that both
         * take the default extUuid will almost surely be unequal even when every other field
         * matches.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false
            if (environment != other.environment) return false
            if (os != other.os) return false
            if (osVersion != other.osVersion) return false
            if (appId != other.appId) return false
            if (appVersion != other.appVersion) return false
            if (passportVersion != other.passportVersion) return false
            if (uid != other.uid) return false
            if (returnUrl != other.returnUrl) return false
            if (clientTokenString != other.clientTokenString) return false
            if (extUuid != other.extUuid) return false

            return true
        }

        /**
         * Combines the same ten properties as equals, in the same order and with the multiplier
         * 31, so equal objects hash alike.
         */
        override fun hashCode(): Int {
            var result = environment.hashCode()
            result = 31 * result + os.hashCode()
            result = 31 * result + osVersion.hashCode()
            result = 31 * result + appId.hashCode()
            result = 31 * result + appVersion.hashCode()
            result = 31 * result + passportVersion.hashCode()
            result = 31 * result + uid.hashCode()
            result = 31 * result + returnUrl.hashCode()
            result = 31 * result + clientTokenString.hashCode()
            result = 31 * result + extUuid.hashCode()

            return result
        }
    }


    /**
     * No property has a default, so a reply that lacks any of these seven keys fails to decode;
     * risk_score, rule_score and tx_id are mapped from snake_case keys.
     */
    @Serializable
    class Result(
        val action: String,
        val tags: List<GetChallengeRequest.Tag>,
        val reason: String,
        @SerialName("risk_score") val riskScore: Int,
        @SerialName("rule_score") val ruleScore: Int,
        val status: String,
        @SerialName("tx_id") val txId: String
    ) {

        override fun toString(): String {
            return "Result(action=$action, tags=$tags, reason=$reason, riskScore=$riskScore, ruleScore=$ruleScore, status=$status, txId=$txId)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (action != other.action) return false
            if (tags != other.tags) return false
            if (reason != other.reason) return false
            if (riskScore != other.riskScore) return false
            if (ruleScore != other.ruleScore) return false
            if (status != other.status) return false
            if (txId != other.txId) return false

            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + tags.hashCode()
            result = 31 * result + reason.hashCode()
            result = 31 * result + riskScore.hashCode()
            result = 31 * result + ruleScore.hashCode()
            result = 31 * result + status.hashCode()
            result = 31 * result + txId.hashCode()

            return result
        }
    }


    /**
     * A tag holds only a URL, and its equality and hash defer to CommonUrl.
     */
    @Serializable
    class Tag(
        val url: CommonUrl
    ) {

        override fun toString(): String {
            return "Tag(url=$url)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Tag) return false
            if (url != other.url) return false

            return true
        }

        override fun hashCode(): Int {
            return url.hashCode()
        }
    }


    /**
     * Turns Params into an OkHttp Request, using the base-URL factory for the target config and
     * the shared query step that every call gets.
     */
    internal class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<GetChallengeRequest.Params> {

        override suspend fun createRequest(params: GetChallengeRequest.Params): Request {
            // The transient environment is used only here, to choose the backend config; it never
            // reaches the body.
            val config = requestCreator.buildConfig(params.environment)
            // The body is passed as a lambda, so encoding with the config's Json happens when the
            // builder invokes it, not at this line.
            val builder = JsonRequestBuilder(
                config.name,
                { config.getJson().encodeToString(params) }
            )
            builder.addPathSegment("/external-score")

            // Common query parameters are applied after the path is set and before build, so they
            // land on the finished request.
            commonBackendQuery.invoke(builder)

            return builder.build()
        }
    }
}
