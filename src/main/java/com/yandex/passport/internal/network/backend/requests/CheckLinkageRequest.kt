/*
 * Asks the backend whether a child master token may be linked to a parent account, and turns the
 * answer into a LinkageResult. The three nested classes are passed to BackendRequestUseCase and
 * follow its chain of type parameters. RequestFactory turns Params into a request,
 * ResponseTransformer turns the response into ApiResult<Result, DefaultErrorResponse>, and
 * ResultTransformer turns that ApiResult together with the Params into a LinkageResult or throws.
 * Result is also Parcelable, written and read field by field in one fixed order.
 */
package com.yandex.passport.internal.network.backend.requests

import android.os.Parcel
import android.os.Parcelable
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.network.ApiResult
import com.yandex.passport.common.network.ApiResultStatusSerializer
import com.yandex.passport.common.network.NetworkHolder
import com.yandex.passport.common.network.OkHttpRequestUseCase
import com.yandex.passport.common.network.ResponseError
import com.yandex.passport.common.network.readBody
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.LinkageResult
import com.yandex.passport.internal.network.BaseUrlRequestFactory
import com.yandex.passport.internal.network.CommonBackendQuery
import com.yandex.passport.internal.network.backend.BackendRequestUseCase
import com.yandex.passport.internal.network.backend.BackendResponseTransformer
import com.yandex.passport.internal.network.backend.BackendResultTransformer
import com.yandex.passport.internal.network.backend.SuspendRequest
import com.yandex.passport.internal.network.backend.backendJson
import com.yandex.passport.internal.network.backend.throwError
import com.yandex.passport.internal.network.response.AccessStatus
import com.yandex.passport.internal.report.reporters.ResultReporter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.Response

internal class CheckLinkageRequest(
    coroutineDispatchers: CoroutineDispatchers,
    okHttpRequestUseCase: OkHttpRequestUseCase,
    backendReporter: ResultReporter,
    responseTransformer: ResponseTransformer,
    resultTransformer: ResultTransformer,
    override val requestFactory: RequestFactory,
) : BackendRequestUseCase<CheckLinkageRequest.Params, CheckLinkageRequest.Result, ResponseError.DefaultErrorResponse, LinkageResult>(
    coroutineDispatchers,
    backendReporter,
    okHttpRequestUseCase,
    responseTransformer,
    resultTransformer,
) {
    class RequestFactory(
        private val requestCreator: BaseUrlRequestFactory,
        private val commonBackendQuery: CommonBackendQuery,
    ) : SuspendRequest<Params> {
        /**
         * The parent master token goes in the Authorization header as a bearer token. The child
         * token, the client id and a fixed provider value are sent as form fields. The environment
         * is used only to choose the backend config.
         */
        override suspend fun createRequest(params: Params): Request {
            val backendConfig = requestCreator.buildConfig(params.environment)

            val okHttpRequest = with(NetworkHolder) {
                backendConfig.formRequest {
                    addPathSegment("/1/does_profile_exist_by_token")
                    addHeader(
                        "Authorization",
                        "Bearer ${params.parentMasterTokenValue}"
                    )
                    addFormField("token", params.childMasterTokenValue)
                    addFormField("client_id", params.masterClientId)
                    addFormField("provider", "ya")
                    // Passes the same builder to commonBackendQuery, so its shared parameters are
                    // added next to the fields above.
                    commonBackendQuery.invoke(this)
                }
            }

            return okHttpRequest
        }
    }

    class ResponseTransformer : BackendResponseTransformer<Result, ResponseError.DefaultErrorResponse> {
        override fun transform(response: Response): ApiResult<Result, ResponseError.DefaultErrorResponse> {
            val body = response.readBody()

            // The two serializer() calls take their types from the declared return type
            // ApiResult<Result, DefaultErrorResponse>, one for the success payload and one for the
            // error payload.
            return backendJson.decodeFromString(
                ApiResultStatusSerializer(
                    serializer(),
                    serializer()
                ),
                body
            )
        }

    }

    class ResultTransformer : BackendResultTransformer<Params, Result, ResponseError.DefaultErrorResponse, LinkageResult> {
        override fun transform(
            params: Params,
            result: ApiResult<Result, ResponseError.DefaultErrorResponse>
        ): LinkageResult {
            return when (result) {
                is ApiResult.Ok -> {
                    // isAccountBound is checked first. A response with both flags true gives
                    // LINKED, one with only isPossible true gives ALLOWED, and one with both false
                    // gives DENIED.
                    val accessStatus = when {
                        result.response.isAccountBound -> AccessStatus.LINKED
                        result.response.isPossible -> {
                            AccessStatus.ALLOWED
                        }

                        else -> AccessStatus.DENIED
                    }
                    LinkageResult.of(accessStatus, result.response.offerDelays)
                }

                is ApiResult.Error -> {
                    // Each backend error gets a chance to throw, and the first one that throws
                    // ends the transform. A LinkageResult is therefore never built from an error
                    // response.
                    result.errorResponse.errors.forEach {
                        it.throwError()
                    }
                    // Reached only if no error in the list threw, which includes an empty list.
                    // error() then throws IllegalStateException with the list in its message.
                    error("Internal error: Can't throw exception for error list ${result.errorResponse.errors}")
                }
            }
        }
    }

    /**
     * The JSON keys come from the SerialName values. ResultTransformer never reads status; it only
     * carries the decoded text.
     */
    @Serializable
    internal data class Result(
        val status: String,
        @SerialName("is_account_bound")
        val isAccountBound: Boolean,
        @SerialName("is_possible")
        val isPossible: Boolean,
        @SerialName("offer_delays")
        val offerDelays: List<Int>
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Each boolean is written as 1 or 0, and the list as its size followed by each element, so
         * offerDelays [3, 7] becomes 2, 3, 7. createFromParcel must read the values in exactly
         * this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(status)
            parcel.writeInt(if (isAccountBound) 1 else 0)
            parcel.writeInt(if (isPossible) 1 else 0)
            parcel.writeInt(offerDelays.size)
            offerDelays.forEach { parcel.writeInt(it) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
                override fun createFromParcel(parcel: Parcel): Result {
                    val status = parcel.readString()
                    val isAccountBound = parcel.readInt() != 0
                    val isPossible = parcel.readInt() != 0
                    // The stored size says how many ints follow, so reading 2 and then 3, 7
                    // rebuilds [3, 7]. When the flags are read back, any nonzero int counts as
                    // true.
                    val updatesOffersSize = parcel.readInt()
                    val updatesOffers = mutableListOf<Int>()
                    repeat(updatesOffersSize) {
                        updatesOffers.add(parcel.readInt())
                    }
                    // writeToParcel always writes status from a non-null String, so the !! holds
                    // for parcels it produced.
                    return Result(
                        status!!,
                        isAccountBound,
                        isPossible,
                        updatesOffers
                    )
                }

                override fun newArray(size: Int): Array<Result?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Params(
        val parentMasterTokenValue: String,
        val childMasterTokenValue: String,
        val masterClientId: String,
        val environment: Environment,
    )
}
