/*
 * Registers a phonish account for a track through the backend and converts the response into an
 * AuthResult carrying the master token, user info and an optional client token.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.network.backend.requests.RegisterPhonishRequest
import com.yandex.passport.internal.network.response.AuthResult
import usecase.UseCase

internal class RegisterPhonishUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val registerPhonishRequest: RegisterPhonishRequest
) : UseCase<RegisterPhonishUseCase.Params, AuthResult>(coroutineDispatchers.io) {

    /**
     * clientId is not sent to the backend; it is only paired with a returned client token.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val clientId: String
    )

    /**
     * A failed request passes through map unchanged. On success the master token string is parsed,
     * and a ClientToken is built only when the response holds one, so a null client token stays
     * null.
     */
    override suspend fun run(params: Params) =
        registerPhonishRequest.execute(RegisterPhonishRequest.Params(params.environment, params.trackId))
            .map { result ->
                AuthResult(
                    masterToken = MasterToken.fromString(result.masterToken),
                    userInfo = result.userInfo,
                    clientToken = result.clientToken?.let { ClientToken(it, params.clientId) }
                )
            }
}
