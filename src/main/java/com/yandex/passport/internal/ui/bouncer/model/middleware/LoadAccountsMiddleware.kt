/*
 * Turns each LoadAccounts action into a SortAccounts action whose BouncerParameters hold the
 * relevant login accounts with their badges, a map of child accounts per non-child account, and a
 * preselected account. The preselected account is resolved from the login properties' uid or
 * login. Actions of other types produce no output here.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware

import android.text.TextUtils
import com.yandex.passport.internal.AccountRegistry
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.badges.Badge
import com.yandex.passport.internal.badges.GetAllowedBadgesUseCase
import com.yandex.passport.internal.badges.GetUserBadgesUseCase
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.BouncerAccount
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction
import com.yandex.passport.internal.ui.bouncer.model.BouncerParameters
import com.yandex.passport.internal.usecase.GetChildrenAccountsUseCase
import com.yandex.passport.internal.usecase.LoadLoginAccountsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import store.Middleware

internal class LoadAccountsMiddleware constructor(
    private val loadAccountsUseCase: LoadLoginAccountsUseCase,
    private val getChildrenInfoUseCase: GetChildrenAccountsUseCase,
    private val getAllowedBadgesUseCase: GetAllowedBadgesUseCase,
    private val getBadgesForAccountUseCase: GetUserBadgesUseCase
) : Middleware<BouncerAction> {

    /**
     * The map lambda suspends while loading, so LoadAccounts actions are handled one at a time, in
     * arrival order.
     */
    override fun accept(actions: Flow<BouncerAction>): Flow<BouncerAction> {
        return actions
            .filterIsInstance<BouncerAction.LoadAccounts>()
            .map { action ->
                val params = loadLoginParameters(action)
                BouncerAction.SortAccounts(params)
            }
    }

    private suspend fun loadLoginParameters(action: BouncerAction.LoadAccounts): BouncerParameters {
        // The login properties returned by the use case, not the action's own, are used for every
        // lookup below and in the result.
        val loadAccountsResult = loadAccountsUseCase.run(action.loginProperties)
        val selectedAccount =
            findSelectedAccount(loadAccountsResult.accountsSnapshot, loadAccountsResult.loginProperties)
        // Fetched once and shared by all accounts in the loop.
        val allowedBadges = getAllowedBadgesUseCase.run(Unit)

        val accounts: MutableList<BouncerAccount.CommonAccount> = mutableListOf()
        val clildInfoAccount: MutableMap<String, List<MasterAccount>> = mutableMapOf()
        for (masterAccount in loadAccountsResult.relevantAccounts) {
            val badges = loadBadges(allowedBadges, loadAccountsResult.accountsSnapshot, masterAccount)
            accounts.add(BouncerAccount.CommonAccount(masterAccount, badges))

            // Only non-child accounts are asked for their children, filtered by the same account
            // filter.
            if (!masterAccount.isChild) {
                val getChildrenResult = getChildrenInfoUseCase.run(GetChildrenAccountsUseCase.Params(masterAccount.name, loadAccountsResult.loginProperties.filter))
                // A failed lookup leaves no entry for that account, so the map can have fewer keys
                // than the list has accounts. Accounts with the same name would overwrite each
                // other's entry.
                if (getChildrenResult.isSuccess) {
                    clildInfoAccount[masterAccount.name] = getChildrenResult.getOrThrow()
                }
            }
        }

        val selected = hasSelection(loadAccountsResult.loginProperties, selectedAccount)
        return BouncerParameters(
            loginProperties = loadAccountsResult.loginProperties,
            accounts = accounts,
            childInfoAccount = clildInfoAccount,
            selectedAccount = selectedAccount,
            selectedOneAccount = selected,
            accountsLoaded = true
        )
    }

    private suspend fun loadBadges(
        allowedBadges: List<Badge>,
        accountsSnapshot: AccountRegistry,
        masterAccount: MasterAccount
    ): List<Badge> {
        // An empty allowed list skips both the registry lookup and the use case call.
        if (allowedBadges.isEmpty()) return listOf()

        val row = accountsSnapshot.findRowByAccount(masterAccount.account)
            ?: return emptyList()

        // Accounts missing from the snapshot or lacking raw user info get no badges.
        val info = row.rawUserInfo ?: return emptyList()
        val params = GetUserBadgesUseCase.Params(info, allowedBadges)
        return getBadgesForAccountUseCase.run(params)
    }

    private fun findSelectedAccount(
        accountsSnapshot: AccountRegistry,
        loginProperties: LoginProperties
    ): MasterAccount? {
        // The uid takes priority: if a uid is set but not found, the login is not tried and the
        // result is null.
        return if (loginProperties.uid != null) {
            accountsSnapshot.findAccountByUid(loginProperties.uid)
        } else {
            loginProperties.login?.let { accountsSnapshot.findAccountByName(it) }
        }
    }

    private fun hasSelection(
        loginProperties: LoginProperties,
        selectedAccount: MasterAccount?
    ): Boolean {
        // With a uid but no matching account and an empty login, this returns false. A non-empty
        // login returns true even when no account was found by that name.
        return (loginProperties.uid != null && selectedAccount != null) ||
            !TextUtils.isEmpty(loginProperties.login)
    }
}
