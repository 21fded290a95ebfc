/*
 * Groups helper types for the user info request. Response is a plain holder of account fields with
 * no logic of its own. DataRequest.ETagUpdater is a function object that updates a Data value with
 * a stored value, the ETag header of the response and a modification flag. RunInternalBlock wraps
 * runInternal as a suspend lambda over a CoroutineScope.
 */
package com.yandex.passport.internal.network.backend.requests

import com.yandex.passport.internal.entities.PartitionSetImpl
import kotlinx.coroutines.CoroutineScope

internal class GetUserInfoRequest {
    class Response(
        val uidValue: Long,
        val displayName: String,
        val normalizedDisplayLogin: String?,
        val primaryAliasType: Int,
        val nativeDefaultEmail: String?,
        val avatarUrl: String,
        val isAvatarEmpty: Boolean,
        val socialProviderCode: String?,
        val hasPassword: Boolean,
        val yandexoidLogin: String?,
        val isBetaTester: Boolean,
        val hasPlus: Boolean,
        val hasMusicSubscription: Boolean,
        val firstName: String?,
        val lastName: String?,
        val birthday: String?,
        val xTokenIssuedAt: Int,
        val displayLogin: String?,
        val publicId: String?,
        val isChild: Boolean,
        val machineReadableLogin: String?,
        val is2faEnabled: Boolean,
        val isSms2faEnabled: Boolean,
        val isRfc2faEnabled: Boolean,
        val partitions: PartitionSetImpl,
        val isPictureLoginForbidden: Boolean,
        val isXtokenTrusted: Boolean,
        val hasPlusCard: Boolean,
        val hasProCard: Boolean,
        val hasFamily: Boolean,
        val isDriveUser: Boolean,
        val isTaxiCompanyBound: Boolean
    )

    class DataRequest {

        internal class ETagUpdater(
            private val value: String,
            private val response: okhttp3.Response,
            private val dataRequest: DataRequest
        ) : Function1<Data, Data> {

            /**
             * copy keeps every other field of the incoming Data unchanged. eTag becomes null when
             * the response has no ETag header. wasModified is read from the checker at the moment
             * invoke runs.
             */
            override operator fun invoke(result: Data): Data {
                return result.copy(
                    value = value,
                    eTag = response.header("ETag"),
                    wasModified = dataRequest.modificationChecker.wasModified()
                )
            }
        }
    }

    // Suspend block that run() uses to execute the request.
    internal class RunInternalBlock(
        private val request: GetUserInfoRequest,
        private val params: Params,
    ) : suspend (CoroutineScope) -> kotlin.Result<Result> {
        /**
         * The scope argument is unused. The result, success or failure, is whatever runInternal
         * returns for the params captured at construction.
         */
        override suspend fun invoke(scope: CoroutineScope): kotlin.Result<Result> =
            request.runInternal(params)
    }
}
