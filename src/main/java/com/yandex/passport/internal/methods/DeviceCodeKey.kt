/*
 * Required string key "device-code", used by SetDeviceCodeMethod.
 */
package com.yandex.passport.internal.methods

internal object DeviceCodeKey: StringKey("device-code")
