/*
 * Report parameter "login_action" whose value is the ScenarioType's toString result.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.api.ScenarioType

class LoginActionReportParam(loginAction: ScenarioType) : ReportParam {
    override val name: String = "login_action"
    override val value: String = loginAction.toString()
}
