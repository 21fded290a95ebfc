/*
 * Gives a device id string its own type; @JvmInline avoids boxing where possible.
 */
package com.yandex.passport.common.value

@JvmInline
value class DeviceId(val value: String)
