/*
 * Uses the system http.agent property, building a Dalvik-style string only when it is unset.
 */
package com.yandex.passport.common.util

import android.os.Build

object UserAgentProvider {

    @JvmStatic
    fun getUserAgent(): String =
        System.getProperty("http.agent") ?: "Dalvik (Linux; U; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
}
