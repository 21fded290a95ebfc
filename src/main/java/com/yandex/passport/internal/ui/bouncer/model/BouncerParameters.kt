/*
 * Holds everything the bouncer needs to choose a screen: login settings, known accounts, child
 * accounts and the relogin and account-change flags.
 */
package com.yandex.passport.internal.ui.bouncer.model

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties

data class BouncerParameters(
    val loginProperties: LoginProperties,
    val accounts: List<BouncerAccount>,
    val childInfoAccount: Map<String, List<BouncerAccount.ChildAccount>>,
    val selectedAccount: MasterAccount?,
    val isRelogin: Boolean,
    val isAccountChangeAllowed: Boolean,
)
