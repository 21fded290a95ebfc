/*
 * Provides the shared gate for all reporters: every protected helper first checks isEnabled and
 * returns without sending anything when it is false. Otherwise it forwards the event to the report
 * helpers along with the ReportEventReporter given at construction. Subclasses replace isEnabled
 * with a feature-flag getter.
 */
package com.yandex.passport.internal.report.reporters

import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.ReportEventReporter
import com.yandex.passport.internal.report.ReportParam
import com.yandex.passport.internal.report.ReportScope
import com.yandex.passport.internal.report.UidEntityField
import com.yandex.passport.internal.report.reportEvent
import com.yandex.passport.internal.report.reportEvents

internal abstract class BaseReporter(private val eventReporter: ReportEventReporter) {
    protected open val isEnabled: Boolean = true

    protected fun reportParams(
        event: ReportScope,
        params: Iterable<ReportParam>
    ) {
        if (!isEnabled) return
        reportEvents(eventReporter, event, params)
    }

    protected fun reportUid(event: ReportScope, uid: Uid) {
        if (!isEnabled) return
        reportEvent(eventReporter, event, UidEntityField(uid))
    }

    protected fun reportEmpty(event: ReportScope) {
        if (!isEnabled) return
        // The event is still sent when there is nothing to attach, just with an empty parameter
        // list.
        reportEvents(eventReporter, event, emptyList())
    }

    protected fun reportAll(
        event: ReportScope,
        vararg params: ReportParam
    ) {
        // Copies the varargs into a list and goes through reportParams, so the isEnabled check
        // applies here too.
        reportParams(event, params.toList())
    }
}
