/*
 * Reads Settings.Secure.ANDROID_ID, which can be null; the lint suppression covers its use as a
 * hardware id.
 */
package com.yandex.passport.common.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object AppInfo {

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
}
