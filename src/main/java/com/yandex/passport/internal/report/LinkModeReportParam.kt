/*
 * Report parameter "link_mode" whose value is the path property of the given DeeplinkMode.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.links.DeeplinkMode

class LinkModeReportParam(linkMode: DeeplinkMode) : ReportParam {
    override val name: String = "link_mode"
    override val value: String = linkMode.path
}
