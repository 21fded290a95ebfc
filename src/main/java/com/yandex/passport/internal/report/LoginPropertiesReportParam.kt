/*
 * Report parameter "login_properties" that renders LoginProperties with logLoginProperties.
 */
package com.yandex.passport.internal.report

import com.yandex.passport.internal.properties.LoginProperties
import com.yandex.passport.internal.ui.bouncer.model.logLoginProperties

class LoginPropertiesReportParam(loginProperties: LoginProperties?) : ReportParam {
    override val name: String = "login_properties"
    /**
     * A null input becomes the literal string "null", the same as in BouncerParametersReportParam.
     */
    override val value: String = loginProperties?.let {
        logLoginProperties(it)
    } ?: "null"
}
