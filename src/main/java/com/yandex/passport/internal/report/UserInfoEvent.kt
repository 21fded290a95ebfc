/*
 * Declares the user_info report scope with a single limit_exceeded child.
 */
package com.yandex.passport.internal.report

internal object UserInfoEvent : ReportScope(value = "user_info") {
    object UserInfoLimitExceededEvent :
        ReportScope(UserInfoEvent, value = "limit_exceeded")
}
