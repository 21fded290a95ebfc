/*
 * Fetches children info for an account using its master token and environment, and stores it under
 * the account's normalized login.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.network.backend.requests.GetChildrenInfoRequest
import usecase.CoroutineUseCase

internal class UpdateChildrenInfoUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChildrenInfoRequest: GetChildrenInfoRequest,
    private val databaseHelper: DatabaseHelper
) : CoroutineUseCase<ModernAccount, Unit>(coroutineDispatchers.default) {
    override suspend fun run(params: ModernAccount): Result<Unit> {
        val environment = params.uid.environment
        val masterToken = params.masterToken
        // On failure the request's error is returned and the database is not touched. On success,
        // map { } turns the value into Unit after the write.
        return getChildrenInfoRequest(GetChildrenInfoRequest.GetChildrenInfoRequestParams(masterToken, environment)).onSuccess {
            val childrenInfo = it.childrenInfo
            databaseHelper.updateChildrenInfo(params.normalizedLogin, childrenInfo)
        }.map { }
    }
}
