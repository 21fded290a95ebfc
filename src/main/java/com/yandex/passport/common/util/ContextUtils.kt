/*
 * Context properties for the app's label, version name and system locale. versionName is null when
 * the package lookup fails; below API 24 the locale comes from the deprecated single-locale field.
 */
package com.yandex.passport.common.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.util.Locale

val Context.appName: String
    get() = applicationInfo.loadLabel(packageManager).toString()

val Context.versionName: String?
    get() = try {
        packageManager.getPackageInfo(packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

val Context.defaultSystemLocale: Locale
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        resources.configuration.locales[0]
    } else {
        @Suppress("DEPRECATION")
        resources.configuration.locale
    }
