/*
 * Report parameter named browser whose value is the package name of the given supported browser.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.browser.BrowserHelper

internal class BrowserParam(
    browser: BrowserHelper.SupportedBrowser
) : ReportParam {
    override val name: String = "browser"

    override val value: String = browser.packageName
}
