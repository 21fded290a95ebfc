/*
 * Gets an auth code for a child account on behalf of a parent. It looks up the client credentials
 * for the parent's environment and the parent's stored account, then passes both with the child
 * uid to the backend request.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.api.exception.MissingCredentialsException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.GetChildCodeByUidParentRequest
import com.yandex.passport.internal.properties.PassportProperties
import usecase.CoroutineUseCase

class GetChildCodeByUidParentUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val getChildCodeByUidParentRequest: GetChildCodeByUidParentRequest,
    private val properties: PassportProperties,
    private val accountsRetriever: BootstrapAccounts,
) : CoroutineUseCase<GetChildCodeByUidParentUseCase.Params, AuthCode>(coroutineDispatchers.io) {

    /**
     * Missing credentials or an unknown parent are thrown from run as exceptions, not returned as
     * a failed Result.
     */
    override suspend fun run(params: Params): Result<AuthCode> {
        val parentUid = params.parentUid
        // The environment comes only from the parent uid, so the child uid's environment is never
        // used to choose the credentials or the request target.
        val environment = parentUid.environment
        val clientCredentials = properties.getClientCredentials(environment)
            ?: throw MissingCredentialsException(environment)
        val parentAccount = accountsRetriever.getAccounts().findByUid(parentUid)
            ?: throw AccountNotFoundException(parentUid)
        // The request's Result is returned as is, with no further mapping.
        return getChildCodeByUidParentRequest.execute(
            params = GetChildCodeByUidParentRequest.Params(
                parentAccount.account,
                environment,
                clientCredentials,
                params.childUid
            )
        )
    }

    data class Params(
        val childUid: Uid,
        val parentUid: Uid
    )
}
