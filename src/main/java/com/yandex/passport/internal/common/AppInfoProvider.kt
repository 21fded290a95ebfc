/*
 * Supplies device info and package name to shared code, preferring override values from properties
 * over what the application context reports.
 */
package com.yandex.passport.internal.common

import android.content.Context
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.util.AppInfo
import com.yandex.passport.internal.properties.PassportProperties
import util.sanitize

internal class AppInfoProvider(
    private val applicationContext: Context,
    private val properties: PassportProperties,
) : ApplicationDetailsProvider {

    override fun getDeviceInfo(): String {
        // Falls back from the sanitized override to sanitized device info, and finally to the
        // literal string "null" when both give null.
        return properties.deviceInfoOverride.sanitize()
            ?: AppInfo.deviceInfo(applicationContext).sanitize()
            ?: "null"
    }

    override fun getPackageName(): String {
        return properties.packageNameOverride.sanitize() ?: applicationContext.packageName
    }
}
