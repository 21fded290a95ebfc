/*
 * Decides which login screen to open for given login properties and turns that choice into an
 * intent. onFirstStart computes a RoutingData on the view model's scope and emits it to
 * resultFlow, and the collector passes it to createIntent2. Web auth wins when allowed and WebView
 * works, then the mail GIMAP screen for "other" mailish logins, otherwise the bouncer.
 */
package com.yandex.passport.internal.ui.router

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.PassportSocialConfiguration
import com.yandex.passport.internal.AccountRegistry
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.properties.AuthByQrProperties
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.usecase.LoadLoginAccountsUseCase
import com.yandex.passport.internal.util.ClassLoaderHolder
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class LoginRouterViewModel : ViewModel() {

    private val component: PassportProcessGlobalComponent =
        PassportDi.getPassportProcessGlobalComponent()
    private val loadAccountsUseCase: LoadLoginAccountsUseCase = component.loadAccountsUseCase

    /**
     * No replay: an emission made while nothing collects is dropped, so the screen must collect
     * resultFlow before onFirstStart's coroutine emits.
     */
    private val _resultFlow = MutableSharedFlow<RoutingData>()

    val resultFlow: SharedFlow<RoutingData>
        get() = _resultFlow

    /**
     * Runs in viewModelScope, so nothing is emitted once the view model is cleared.
     */
    fun onFirstStart(context: Context, loginProperties: LoginProperties) {
        viewModelScope.launch {
            val routingData = createRoutingData(context, loginProperties)
            _resultFlow.emit(routingData)
        }
    }

    /**
     * The when is exhaustive over the sealed RoutingData. The web branch builds QR auth properties
     * from the login theme and filter environment, with the skip button hidden.
     */
    fun createIntent2(context: Context, data: RoutingData): Intent = when (data) {
        is RoutingData.AuthInWebView -> GlobalRouterActivity.createIntent(
            context,
            AuthByQrProperties.Builder()
                .withTheme(data.loginProperties.theme)
                .withEnvironment(data.loginProperties.filter.environment)
                .withShowSkipButton(false)
                .build()
        )

        is RoutingData.Bouncer -> com.yandex.passport.internal.ui.bouncer.BouncerActivity.createIntent(
            context,
            data.loginProperties
        )

        is RoutingData.MailGimap -> com.yandex.passport.internal.ui.social.gimap.MailGIMAPActivity.createIntent(
            context,
            data.loginProperties,
            data.selectedAccount,
        )
    }

    private suspend fun createRoutingData(context: Context, loginProperties: LoginProperties): RoutingData {
        // Lazy, so accounts load only when first awaited. The web-auth branch never starts it, and
        // later awaits reuse the same result.
        val accountsLoadPromise = CoroutineScope(coroutineContext).async(start = CoroutineStart.LAZY) {
            loadAccountsUseCase.loadAccounts(loginProperties)
        }
        return if (loginProperties.isWebAuthAllowed && ClassLoaderHolder.isWebViewSupported(context)) {
            // Do not fetch account for web auth.
            RoutingData.AuthInWebView(loginProperties)
        } else if (isGimapMailish(loginProperties, accountsLoadPromise)) {
            // Also reached through the environment shortcut, so accounts may first load here. The
            // account can be null.
            val selectedAccount = getSelectedAccount(accountsLoadPromise, loginProperties)
            RoutingData.MailGimap(loginProperties, selectedAccount)
        } else {
            RoutingData.Bouncer(loginProperties)
        }
    }

    // Дожидается загрузки аккаунтов и выбирает аккаунт по uid или логину из loginProperties.
    private suspend fun getSelectedAccount(
        accountsLoadPromise: Deferred<LoadLoginAccountsUseCase.LoadedAccounts>,
        loginProperties: LoginProperties,
    ): MasterAccount? {
        val loadedAccounts = accountsLoadPromise.await()
        return selectAccount(loadedAccounts.accountsSnapshot, loginProperties)
    }

    private suspend fun isGimapMailish(
        loginProperties: LoginProperties,
        accountsLoadPromise: Deferred<LoadLoginAccountsUseCase.LoadedAccounts>,
    ): Boolean {
        // A MAILISH_OTHER environment settles the check without loading accounts.
        return if (loginProperties.environment == PassportSocialConfiguration.MAILISH_OTHER) {
            true
        } else {
            val selectedAccount = getSelectedAccount(accountsLoadPromise, loginProperties)
            // For example, with no uid and a login matching a saved account whose mailishType is
            // "other", the result is MailGimap with that account.
            selectedAccount != null && "other" == selectedAccount.mailishType
        }
    }

    private fun selectAccount(accountsSnapshot: AccountRegistry, loginProperties: LoginProperties): MasterAccount? {
        val uid = loginProperties.uid
        // uid wins over login. A set but unknown uid gives null without trying the login, and with
        // neither set the result is null.
        return if (uid != null) {
            accountsSnapshot.findAccountByUid(uid)
        } else {
            loginProperties.login?.let {
                accountsSnapshot.findAccountByName(it)
            }
        }
    }
}
