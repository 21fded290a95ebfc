/*
 * Request carrying a non-null device code under DeviceCodeKey.
 */
package com.yandex.passport.internal.methods

internal class SetDeviceCodeMethod(deviceCode: String) : MethodRequest<String>(DeviceCodeKey, deviceCode)
