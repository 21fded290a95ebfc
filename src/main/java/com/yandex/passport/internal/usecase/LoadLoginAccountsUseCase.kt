/*
 * Reads the registered accounts on the IO dispatcher and narrows them to those a login screen
 * should offer, using the filter and social configuration in the given LoginProperties. The
 * unfiltered registry, the filtered list and the input properties are returned together in Loaded.
 * If reading accounts throws SecurityException, the result is built from an empty registry instead
 * of failing.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.AccountType
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.AccountRegistry
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.account.MasterAccounts
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.entities.AccountFilter
import com.yandex.passport.internal.properties.LoginProperties
import usecase.UseCase
import logging.LogLevel
import logging.Logger

class LoadLoginAccountsUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val accountsRetriever: BootstrapAccounts
) : UseCase<LoginProperties, LoadLoginAccountsUseCase.Loaded>(coroutineDispatchers.io) {

    override suspend fun execute(params: LoginProperties): Loaded {
        var accountsSnapshot: AccountRegistry
        var allAccounts: List<MasterAccount>
        try {
            // The list comes from the same registry object that is returned, so both views
            // describe one read.
            accountsSnapshot = accountsRetriever.getAccounts()
            allAccounts = accountsSnapshot.allAccounts
        } catch (e: SecurityException) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "SecurityException", e)
            }
            // Without access to the accounts, continue with an empty snapshot
            allAccounts = emptyList()
            accountsSnapshot = AccountRegistry(emptyList())
        }

        // A phonish filter keeps only phonish accounts; otherwise social accounts follow
        // the social configuration and lite accounts are excluded
        var filter = if (params.filter.hasAccountType(AccountType.PHONISH)) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Going to filter only phonish accounts")
            }
            AccountFilter.onlyPhonish(params.filter)
        } else {
            val builder = AccountFilter.Builder()
                .copyFrom(params.filter)
            // This overrides whatever the copied filter said about social accounts: they are
            // allowed only when the social configuration is enabled.
            builder.setType(AccountType.SOCIAL, params.socialConfiguration.isEnabled)
            // Lite accounts are dropped even when the caller's filter admits them.
            builder.exclude(AccountType.LITE)
            builder.build()
        }

        // Only this list is filtered; accountsSnapshot keeps every account for callers that need
        // the whole registry.
        val relevantAccounts = MasterAccounts(filter.filterAccounts(allAccounts))
        return Loaded(
            accountsSnapshot = accountsSnapshot,
            relevantAccounts = relevantAccounts,
            loginProperties = params
        )
    }

    data class Loaded(
        val accountsSnapshot: AccountRegistry,
        val relevantAccounts: MasterAccounts,
        val loginProperties: LoginProperties
    )
}
