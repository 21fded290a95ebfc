package com.yandex.passport.common.analytics

import android.os.Build

/**
 * The device, host application and library values sent with analytics events.
 */
class AnalyticalCharacteristics(
    val systemLocaleLanguage: String,
    val applicationName: String?,
    val countryProvider: String?,
    val appId: String,
    val appVersionName: String?,
    val applicationClid: String?,
) {
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val appPlatform: String = "android"
    val amVersionName: String = "7.37.6"
    val amApp: String? = applicationName
}
