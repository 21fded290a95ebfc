/*
 * Holds what a handled deeplink yields: the target link, accounts, mode and raw browser name, with
 * uri as an alias for cardUri.
 */
package com.yandex.passport.internal.links

import android.net.Uri
import com.yandex.passport.internal.account.MasterAccount

data class LinkHandlingResult(
    val cardUri: Uri,
    val currentAccount: MasterAccount?,
    val relevantAccounts: List<MasterAccount>,
    val mode: DeeplinkMode,
    val browser: String?
) {
    val uri: Uri get() = cardUri
}
