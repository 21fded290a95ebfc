/*
 * Reports whether the device maker name is "meizu", ignoring letter case.
 */
package com.yandex.passport.internal.util

import android.os.Build

object DeviceUtils {
    fun isMeizuDevice(): Boolean = Build.MANUFACTURER.equals("meizu", true)
}
