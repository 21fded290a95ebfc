/*
 * Request whose device name may be null, matching DeviceNameKey's nullable type.
 */
package com.yandex.passport.internal.methods

internal class SetDeviceNameMethod(deviceName: String?) : MethodRequest<String?>(DeviceNameKey, deviceName)
