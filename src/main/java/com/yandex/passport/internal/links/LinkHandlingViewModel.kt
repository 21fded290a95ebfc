/*
 * Turns an incoming deeplink into a LinkHandlingResult and opens links in a chosen browser.
 * performLogin starts the registered accounts-load interaction. Its callback matches the current
 * account against the loaded registry, picks the mode from the path, resolves the target link and
 * publishes the result through single-event live data. openBrowser then reads that result to
 * choose the browser and report the link. When the result it reads is null, it uses no specific
 * browser and reports an empty link.
 */
package com.yandex.passport.internal.links

import android.app.Activity
import android.net.Uri
import com.yandex.passport.internal.account.CurrentAccountHolder
import com.yandex.passport.internal.core.accounts.BootstrapAccounts
import com.yandex.passport.internal.interaction.AccountsLoadInteraction
import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.report.reporters.WebReporter
import com.yandex.passport.internal.ui.base.BaseViewModel
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.util.SingleEventLiveData

internal class LinkHandlingViewModel(
    private val currentAccountManager: CurrentAccountHolder,
    accountsRetriever: BootstrapAccounts,
    private val reporter: WebReporter,
    private val cardUri: Uri
) : BaseViewModel() {

    /**
     * The callback ignores its third argument; the second, the loaded account list, is passed on
     * as relevantAccounts.
     */
    private val interaction =
        register(AccountsLoadInteraction(accountsRetriever) { accountRegistry, accounts, _ ->
            val currentAccount = currentAccountManager.fetchCurrentAccount()
            val current = currentAccount?.uid?.let { accountRegistry.findAccountByUid(it) }
            // Throws for an unknown path, so no result is published for such a deeplink.
            val mode = parseMode(cardUri)
            val url = resolveUri(cardUri, mode)
            // Raw query value; it must match browserFromName's names exactly, including the space
            // in "Samsung Internet".
            val browserName = cardUri.getQueryParameter("BrowserName")
            _result.setValue(LinkHandlingResult(url, current, accounts, mode, browserName))
            _result.consume()
        })

    private val _result = SingleEventLiveData<LinkHandlingResult>()
    val result get() = _result

    private fun parseMode(cardUri: Uri): DeeplinkMode {
        // Compares the whole path, so "/am/push/qrsecure/" with a trailing slash matches no mode
        // and throws.
        return DeeplinkMode.values().firstOrNull { it.path == cardUri.path }
            ?: throw UnsupportedOperationException("Unknown deeplink $cardUri")
    }

    private fun resolveUri(cardUri: Uri, mode: DeeplinkMode): Uri {
        return when (mode) {
            DeeplinkMode.AUTH_QR -> {
                cardUri
            }

            // The target link is carried in the "url" query parameter
            DeeplinkMode.AUTH_QR_WITHOUT_QR -> {
                Uri.parse(cardUri.getQueryParameter("url"))
            }
        }
    }

    /**
     * Case-sensitive exact match; null or any unlisted name gives null, meaning no target browser.
     */
    private fun browserFromName(browser: String?): BrowserHelper.SupportedBrowser? {
        return when (browser) {
            "YandexBrowser" -> BrowserHelper.SupportedBrowser.YA_BRO
            "ChromeMobile" -> BrowserHelper.SupportedBrowser.CHROME
            "OperaMobile" -> BrowserHelper.SupportedBrowser.OPERA
            "EUI" -> BrowserHelper.SupportedBrowser.HUAWEI
            "MobileFirefox" -> BrowserHelper.SupportedBrowser.FIREFOX
            "Samsung Internet" -> BrowserHelper.SupportedBrowser.SAMSUNG
            "YandexSearch" -> BrowserHelper.SupportedBrowser.YA_SEARCHAPP
            else -> null
        }
    }

    fun openBrowser(activity: Activity, url: String) {
        val supportedBrowser = browserFromName(result.consume()?.browser)
        val openedUri = result.consume()?.uri
        val success = BrowserHelper.openInSpecificBrowser(
            activity = activity,
            url = url,
            targetBrowser = supportedBrowser
        )
        // The browser is reported only if opening succeeded.
        reporter.reportUrlOpened(openedUri?.toString() ?: "", if (success) supportedBrowser else null)
    }

    fun performLogin(loginProperties: LoginProperties) {
        // Nothing is returned here; the result is published from the interaction callback.
        interaction.start(loginProperties)
    }

}
