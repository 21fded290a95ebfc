/*
 * Shares the "device-code" name with DeviceCodeKey but is typed for DeviceCodeResult.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.entities.DeviceCodeResult

internal object DeviceCodeResultKey: TypedMethod<DeviceCodeResult>("device-code", true)
