/*
 * Report parameter device_id carrying the given device id string unchanged.
 */
package com.yandex.passport.internal.report

internal class DeviceIdParam(
    deviceId: String
) : ReportParam {
    override val name: String = "device_id"

    override val value: String = deviceId
}
