/*
 * Reports deeplink and web-card handling: opened URLs with the browser used, the URI an activity
 * received, web-card results, link handling per uid, and bare account selection events. The first
 * two methods call the reportEvents extension on the stored eventReporter directly with a List,
 * while the rest go through the base reporter's reportAll or reportEmpty. It overrides no
 * isEnabled.
 */
package com.yandex.passport.internal.report.reporters

import android.net.Uri
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.links.DeeplinkMode
import com.yandex.passport.internal.report.BrowserParam
import com.yandex.passport.internal.report.DeeplinkEvent.DeeplinkAccountSelectionCancelledEvent
import com.yandex.passport.internal.report.DeeplinkEvent.DeeplinkAccountSelectionStartedEvent
import com.yandex.passport.internal.report.DeeplinkEvent.DeeplinkLaunchBrowserEvent
import com.yandex.passport.internal.report.DeeplinkEvent.DeeplinkOnCreateEvent
import com.yandex.passport.internal.report.DeeplinkEvent.DeeplinkResultEvent
import com.yandex.passport.internal.report.DeeplinkEvent.DeeplinkStartLinkHandlingEvent
import com.yandex.passport.internal.report.IsFinishingParam
import com.yandex.passport.internal.report.LinkModeReportParam
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.UidEntityField
import com.yandex.passport.internal.report.UrlReportParam
import com.yandex.passport.internal.report.WebCardResultReportParam
import com.yandex.passport.internal.report.reportEvents
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

/**
 * eventReporter is kept as a property as well as passed to the base, so the reportEvents calls
 * below can use it.
 */
internal class WebReporter(private val eventReporter: ReportEventReporter) : BaseReporter(eventReporter) {
    /**
     * The string is parsed with Uri.parse, and listOfNotNull drops the browser param when browser
     * is null, leaving only the URL.
     */
    fun reportUrlOpened(url: String, browser: BrowserHelper.SupportedBrowser?) =
        eventReporter.reportEvents(
            event = DeeplinkLaunchBrowserEvent,
            params = listOfNotNull(
                UrlReportParam(Uri.parse(url)),
                browser?.let { BrowserParam(it) }
            )
        )

    /**
     * A null uri leaves the param list empty, and the event is still passed to reportEvents with
     * that empty list.
     */
    fun reportUri(uri: Uri?) =
        eventReporter.reportEvents(
            event = DeeplinkOnCreateEvent,
            params = listOfNotNull(
                uri?.let { UrlReportParam(it) }
            )
        )

    fun reportWebResult(result: WebCardResult, isFinishing: Boolean) =
        reportAll(
            event = DeeplinkResultEvent,
            params = arrayOf(
                WebCardResultReportParam(result),
                IsFinishingParam(isFinishing),
            )
        )

    fun reportUidUri(uid: Uid, uri: Uri, mode: DeeplinkMode) =
        reportAll(
            event = DeeplinkStartLinkHandlingEvent,
            params = arrayOf(
                UidEntityField(uid),
                UrlReportParam(uri),
                LinkModeReportParam(mode)
            )
        )

    /**
     * Both send their event with no params.
     */
    fun reportOpened() = reportEmpty(DeeplinkAccountSelectionCancelledEvent)

    fun reportClosed() = reportEmpty(DeeplinkAccountSelectionStartedEvent)
}
