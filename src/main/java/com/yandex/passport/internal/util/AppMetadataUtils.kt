/*
 * Reads an integer version from the app's own manifest meta-data, yielding 0 when the meta-data
 * bundle or its key is absent.
 */
package com.yandex.passport.internal.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

object AppMetadataUtils {
    fun getInternalVersion(context: Context): Int {
        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
            context.packageName, PackageManager.GET_META_DATA)
        return ai.metaData?.getInt("com.yandex.auth.INTERNAL_VERSION", 0) ?: 0
    }
}
