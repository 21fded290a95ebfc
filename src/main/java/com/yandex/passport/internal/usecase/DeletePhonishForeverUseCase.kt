/*
 * Asks the backend to disable a phonish account, using the account's environment and decrypted
 * master token, on the io dispatcher given to UseCase. Exceptions thrown inside the block become a
 * failed Result, and the request's own result is dropped.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.network.backend.requests.DisablePhonishRequest
import usecase.UseCase

internal class DeletePhonishForeverUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val disablePhonishRequest: DisablePhonishRequest,
) : UseCase<DeletePhonishForeverUseCase.Params, Unit>(coroutineDispatchers.io) {

    data class Params(val account: MasterAccount)

    override suspend fun run(params: Params) = runCatching {
        val environment = params.account.uid.environment
        val decryptedMasterToken = params.account.masterToken.requireValue()
        // A failed request is not reported as a failure of this use case
        disablePhonishRequest.execute(
            DisablePhonishRequest.Params(
                environment = environment,
                masterToken = decryptedMasterToken
            )
        ).map { }
        /**
         * Ending the block with Unit keeps the outcome Result<Unit> rather than a nested Result
         * wrapping the request result.
         */
        Unit
    }

}
