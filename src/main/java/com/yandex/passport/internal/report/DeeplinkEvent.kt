/*
 * Declares the deeplink report scope and six child scopes covering activity creation, account
 * selection start and cancellation, link handling start, browser launch and the result. Each child
 * passes DeeplinkEvent as its parent.
 */
package com.yandex.passport.internal.report

internal object DeeplinkEvent : ReportScope(value = "deeplink") {
    object DeeplinkOnCreateEvent : ReportScope(DeeplinkEvent, value = "on_create")
    object DeeplinkAccountSelectionStartedEvent :
        ReportScope(DeeplinkEvent, value = "account_selection_started")
    object DeeplinkAccountSelectionCancelledEvent :
        ReportScope(DeeplinkEvent, value = "account_selection_cancelled")
    object DeeplinkStartLinkHandlingEvent :
        ReportScope(DeeplinkEvent, value = "start_link_handling")
    object DeeplinkLaunchBrowserEvent :
        ReportScope(DeeplinkEvent, value = "launch_browser")
    object DeeplinkResultEvent :
        ReportScope(DeeplinkEvent, value = "result")
}
