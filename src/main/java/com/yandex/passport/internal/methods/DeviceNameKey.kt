/*
 * Nullable string key "device-name", so SetDeviceNameMethod accepts a null name.
 */
package com.yandex.passport.internal.methods

internal object DeviceNameKey : NullableStringKey("device-name")
