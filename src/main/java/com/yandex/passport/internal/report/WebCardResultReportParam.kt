/*
 * Report parameter "result" whose value is WebCardResult's toString, so its text depends entirely
 * on that type.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.ui.sloth.webcard.WebCardResult

class WebCardResultReportParam(result: WebCardResult) : ReportParam {
    override val name: String = "result"
    override val value: String = result.toString()
}
