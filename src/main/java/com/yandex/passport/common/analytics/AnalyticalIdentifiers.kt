/*
 * Holds an optional device id and an optional uuid. The private constructor forces callers through
 * create, which drops blank input. Equality, hashing and text output are written by hand and
 * compare both fields with null-awareness.
 */
package com.yandex.passport.common.analytics

import com.yandex.passport.common.value.DeviceId
import com.yandex.passport.common.value.Uuid

class AnalyticalIdentifiers private constructor(
    val deviceId: DeviceId?,
    val uuid: Uuid?,
) {
    companion object {
        fun create(deviceIdString: String?, uuidString: String?) = AnalyticalIdentifiers(
            deviceId = deviceIdString?.takeIf { it.isNotBlank() }?.let { DeviceId(it) },
            uuid = uuidString?.takeIf { it.isNotBlank() }?.let { Uuid(it) }
        )
    }

    /**
     * Two instances are equal only when each field is null in both or equal in both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnalyticalIdentifiers) return false
        if (this.deviceId == null) {
            if (other.deviceId != null) return false
        } else {
            if (other.deviceId == null) return false
            if (this.deviceId != other.deviceId) return false
        }
        if (this.uuid == null) {
            if (other.uuid != null) return false
        } else {
            if (other.uuid == null) return false
            if (this.uuid != other.uuid) return false
        }
        return true
    }

    /**
     * Null fields hash as 0 and are combined with 31, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int {
        var result = if (deviceId == null) 0 else deviceId.hashCode()
        result = 31 * result + if (uuid == null) 0 else uuid.hashCode()
        return result
    }

    override fun toString(): String {
        return "AnalyticalIdentifiers(deviceId=${if (deviceId == null) "null" else deviceId.toString()}, " +
                "uuid=${if (uuid == null) "null" else uuid.toString()})"
    }
}
