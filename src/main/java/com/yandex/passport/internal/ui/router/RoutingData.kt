/*
 * Holds the three routing outcomes. Each carries the login properties, and the GIMAP case also
 * carries the chosen saved account, which may be null.
 */
package com.yandex.passport.internal.ui.router

import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.properties.LoginProperties

internal sealed interface RoutingData {

    data class AuthInWebView(
        val loginProperties: LoginProperties,
    ) : RoutingData

    data class Bouncer(
        val loginProperties: LoginProperties,
    ) : RoutingData

    data class MailGimap(
        val loginProperties: LoginProperties,
        val selectedAccount: MasterAccount?,
    ) : RoutingData
}
