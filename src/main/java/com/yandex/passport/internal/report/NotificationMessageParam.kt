/*
 * Report parameter notification_message carrying the given message text unchanged.
 */
package com.yandex.passport.internal.report

internal class NotificationMessageParam(
    message: String
) : ReportParam {
    override val name: String = "notification_message"

    override val value: String = message
}
