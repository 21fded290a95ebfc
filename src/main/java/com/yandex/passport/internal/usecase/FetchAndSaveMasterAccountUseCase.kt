/*
 * Fetches a master account and then saves it with an analytics event built from the params, on the
 * io dispatcher.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.ModernAccount
import com.yandex.passport.internal.core.accounts.AccountsSaver
import usecase.UseCase

class FetchAndSaveMasterAccountUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val fetchMasterAccountUseCase: LoginUserInfoUseCase,
    private val accountsSaver: AccountsSaver
) : UseCase<LoginUserInfoUseCase.LoginUserInfoParams, ModernAccount>(coroutineDispatchers.io()) {

    override suspend fun run(params: LoginUserInfoUseCase.LoginUserInfoParams): Result<ModernAccount> {
        // mapCatching runs the save only after a successful fetch; a fetch failure passes through
        // unchanged, and an exception from save becomes a failed Result.
        return fetchMasterAccountUseCase.execute(params).mapCatching {
            accountsSaver.save(it, params.analyticsFromValue.toEvent())
        }
    }
}
