/*
 * Fetches a user's account data through GetUserInfoRequest on the IO dispatcher given to
 * CoroutineUseCase and reshapes the reply into MegaUserInfo. run copies Params field by field into
 * the request parameters and executes the request. On success it turns the optional completion
 * status into an UpgradeStatus and keeps the user info and children as they are. A failed Result
 * passes through unchanged.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.UpgradeStatus
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.UserInfo
import com.yandex.passport.internal.network.backend.requests.CompleteStatusRequest
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import com.yandex.passport.internal.network.backend.requests.GetUserInfoRequest
import usecase.CoroutineUseCase

class GetAllUserInfoUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getUserInfoRequest: GetUserInfoRequest
) : CoroutineUseCase<GetAllUserInfoUseCase.Params, GetAllUserInfoUseCase.MegaUserInfo>(coroutineDispatchers.io) {

    /**
     * The flags are checked in a fixed order, so a response with several set gets the first match:
     * isRequired and isNeeded both true yields REQUIRED, and with no flag set the result falls
     * back to NOT_NEEDED.
     */
    private fun toAccountUpgradeStatus(status: CompleteStatusRequest.CompleteStatusResponse): UpgradeStatus =
        when {
            status.isRequired -> UpgradeStatus.REQUIRED
            status.isNeeded -> UpgradeStatus.NEEDED
            status.isNotNeeded -> UpgradeStatus.NOT_NEEDED
            status.isSkipped -> UpgradeStatus.SKIPPED
            else -> UpgradeStatus.NOT_NEEDED
        }

    override suspend fun run(params: Params): Result<MegaUserInfo> {
        // The arguments are positional, so their order must match the constructor of
        // GetUserInfoRequest.Params.
        val requestParams = GetUserInfoRequest.Params(
            params.masterToken,
            params.environment,
            params.needChildren,
            params.needCompletionStatus,
            params.language,
            params.eTag
        )
        val response = getUserInfoRequest.execute(requestParams)
        return response.map {
            MegaUserInfo(
                it.userInfo,
                it.completionStatus?.let {
                    // This runs only when completionStatus is non-null; otherwise
                    // passportAccountUpgradeStatus stays null.
                    toAccountUpgradeStatus(it)
                },
                it.children
            )
        }
    }

    data class MegaUserInfo(
        val userInfo: UserInfo,
        val passportAccountUpgradeStatus: UpgradeStatus?,
        val members: List<GetChildrenInfoRequest.Member>
    )

    data class Params(
        val masterToken: MasterToken,
        val environment: Environment,
        val needChildren: Boolean,
        val needCompletionStatus: Boolean,
        val language: String?,
        val eTag: String?
    )
}
