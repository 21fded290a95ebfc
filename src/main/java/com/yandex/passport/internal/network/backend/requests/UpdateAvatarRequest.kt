/*
 * Uploads a new profile avatar for the account behind a master token, as a multipart form post to
 * the chosen environment's backend, and decodes the reply into a status and avatar URL. Params
 * holds the environment, the token and the raw image bytes. RequestFactory turns Params into an
 * OkHttp request, and provideRequestFactory hands that factory to the inherited use case. The
 * kotlinx serializer passed to the base class is inferred from the Result type parameter.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.MultipartRequestBuilder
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
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request

/**
Сменить аватар профиля.
 */
internal class UpdateAvatarRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    private val requestFactory: RequestFactory,
) : SerializableBackendUseCase<UpdateAvatarRequest.Params, UpdateAvatarRequest.Result>(
    coroutineDispatchers, backendReporter, okHttpRequestUseCase, serializer()
) {
    override fun provideRequestFactory(): RequestFactory = requestFactory

    /**
     * equals and hashCode compare avatarBody by content, so two Params built from different arrays
     * holding the same bytes are equal. A data class would compare the arrays by reference
     * instead.
     */
    class Params(
        val environment: Environment,
        val masterTokenValue: String,
        val avatarBody: ByteArray
    ) {
        // Environment is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Params

            // The environment is never checked, so two Params that differ only in environment
            // compare equal.
            if (masterTokenValue != other.masterTokenValue) return false
            if (!avatarBody.contentEquals(other.avatarBody)) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash uses the same two fields as equals and leaves out the environment, so equal
            // Params always hash alike.
            var result = masterTokenValue.hashCode()
            result = 31 * result + avatarBody.contentHashCode()
            return result
        }

        override fun toString(): String =
            "Params(environment=$environment, masterTokenValue=$masterTokenValue, avatarBody=${avatarBody.contentToString()})"
    }

    /**
     * The JSON key avatar_url maps to avatarUrl, and status stays a raw string with no check of
     * its value.
     */
    @Serializable
    data class Result(
        val status: String,
        @SerialName("avatar_url")
        val avatarUrl: CommonUrl
    )

    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery
    ) : SuspendRequest<Params> {

        override suspend fun invoke(params: Params): Request {
            val baseUrl = requestCreator.buildConfig(params.environment).baseUrl
            return MultipartRequestBuilder(baseUrl).run {
                addPathSegment("/2/change_avatar/")
                // The master token is sent in this header with an OAuth prefix, not as a form
                // field.
                addHeader("Ya-Consumer-Authorization", "OAuth ${params.masterTokenValue}")
                addFormField("default", "true")
                // The bytes are sent unchanged under a fixed file name and JPEG type; their actual
                // format is not checked here.
                addFilePart("file", "avatar.jpg", "image/jpeg".toMediaType(), params.avatarBody)
                // This must run before build() so the shared query parameters reach the built
                // request.
                commonBackendQuery(this)
                build()
            }
        }
    }
}
