/*
 * Finds a client token for a master account by trying three sources in order: the current
 * credentials store, then the legacy token database, then a backend exchange of the master token.
 * Each stage signals a miss by throwing, and recoverCatching passes control to the next stage, so
 * the backend is called only when both local lookups fail. A legacy hit is copied into the current
 * store and removed from the legacy database. A backend success saves the token and may schedule a
 * push subscription, while a PassportException from the backend invalidates the account's master
 * token.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.MissingCredentialsException
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.dao.ClientCredentialsDao
import com.yandex.passport.internal.database.DatabaseHelper
import com.yandex.passport.internal.database.TokenDatabaseHelper
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.entities.ClientToken
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.network.backend.requests.GetClientTokenByMasterTokenRequest
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.push.PushSubscriptionScheduler
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.report.reporters.ReportAction
import usecase.CoroutineUseCase

open class GetClientTokenUseCase(
    coroutineDispatchers: com.yandex.passport.common.coroutine.CoroutineDispatchers,
    private val properties: PassportProperties,
    private val clientTokenDao: ClientCredentialsDao,
    private val legacyDatabaseHelper: TokenDatabaseHelper,
    private val accountsUpdater: com.yandex.passport.internal.core.accounts.AccountsUpdater,
    private val eventReporter: AnalyticsReporter,
    private val getClientTokenByMasterTokenRequest: GetClientTokenByMasterTokenRequest,
    private val databaseHelper: DatabaseHelper,
    private val pushSubscriptionScheduler: PushSubscriptionScheduler,
    private val flagRepository: CompositeFlagResolver,
    private val tokenActionReporter: PlaceReporter,
) : CoroutineUseCase<GetClientTokenUseCase.Params, Result<ClientToken>>(coroutineDispatchers.io) {
    override suspend fun execute(params: Params): Result<ClientToken> {
        val environment = params.masterAccount.uid.environment
        // Explicit credentials in Params win over the per-environment ones from properties; when
        // both are null the exception is thrown from execute rather than returned inside the
        // Result.
        val clientCredentials = params.clientCredentials ?: properties.getCredentials(environment) ?: run {
            throw MissingCredentialsException(environment)
        }
        return getClientToken(params.masterAccount, clientCredentials, properties)
    }

    private suspend fun getClientToken(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
        properties: PassportProperties,
    ): Result<ClientToken> {
        // already migrated
        return runCatching {
            // A null lookup is turned into a thrown PassportException, so a miss and a read error
            // both move on to the legacy migration step.
            clientTokenDao.getCredentials(masterAccount.uid, clientCredentials.clientSecret)
                ?: throw PassportException()
        }.recoverCatching {
            // migrate from the legacy database
            migrateLegacyToken(masterAccount, clientCredentials)
        }.recoverCatching {
            // request a new token from the backend
            requestNewToken(masterAccount, clientCredentials, properties).getOrThrow()
        }
    }

    /**
     * Throws PassportException when the legacy database has no token, which sends getClientToken
     * on to the backend request.
     */
    private fun migrateLegacyToken(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
    ): ClientToken {
        // The legacy lookup is keyed by account name and the credentials' client secret, while the
        // current store is keyed by uid.
        val oldClientToken = legacyDatabaseHelper.getClientTokenByAccountAndClientId(
            masterAccount.accountName, clientCredentials.clientSecret
        )
        oldClientToken?.let {
            // Inserting before dropping means a failed insert leaves the legacy copy in place; the
            // throw then falls through to the backend request.
            clientTokenDao.insert(masterAccount.uid, it)
            // Once moved, the token is deleted from the legacy database by its value, so later
            // calls find it in the first stage instead of migrating it again.
            legacyDatabaseHelper.dropClientTokenByTokenValue(it.value)
            eventReporter.reportEmptyEventR()
        }
        return oldClientToken ?: throw PassportException()
    }

    private suspend fun requestNewToken(
        masterAccount: MasterAccount,
        clientCredentials: ClientCredentials,
        properties: PassportProperties,
    ): Result<ClientToken> {
        val environment = masterAccount.uid.environment
        return getClientTokenByMasterTokenRequest .execute(
            GetClientTokenByMasterTokenRequest.Params(
                environment = environment,
                masterToken = masterAccount.masterToken,
                clientCredentials = clientCredentials,
                pushTokenProvider = properties.pushTokenProvider,
                badgeCounterProvider = properties.badgeCounterProvider
            )
        ).onSuccess { result ->
            tokenActionReporter.reportUid(masterAccount.uid.value.toString())

            // The new token is persisted through databaseHelper before the Result is returned, so
            // the caller never gets a token that was not stored.
            databaseHelper.saveClientToken(masterAccount.uid, result)

            // The push subscription is enqueued only when the badges flag resolves to true.
            if (flagRepository.resolve(FeatureFlags2.BadgesFeatureFlag)) {
                pushSubscriptionScheduler.enqueueSubscribe()
            }
        }.onFailure { exception ->
            tokenActionReporter.reportError(exception.message.toString(), masterAccount.uid.value.toString())
            // Only a PassportException invalidates the master token; any other exception type is
            // reported and returned as a failure without touching the account.
            if(exception is PassportException){
                accountsUpdater.invalidateMasterToken(masterAccount, ReportAction.GET_CLIENT_TOKEN)
            }
        }
    }

    /**
     * Leaving clientCredentials null makes execute fall back to the credentials configured for the
     * account's environment.
     */
    data class Params(
        val masterAccount: MasterAccount,
        val clientCredentials: ClientCredentials? = null
    )
}
