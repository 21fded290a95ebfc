/*
 * Report parameter request_id carrying the given request id unchanged.
 */
package com.yandex.passport.internal.report

internal class RequestIdParam(
    requestId: String
) : ReportParam {
    override val name: String = "request_id"

    override val value: String = requestId
}
