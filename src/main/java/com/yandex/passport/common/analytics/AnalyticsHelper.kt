/*
 * Collects device and application characteristics plus analytics identifiers into string maps for
 * analytics reporting. Each map method first builds AnalyticalCharacteristics from the context and
 * constructor values, then asks identifiersProvider for identifiers with a five-second timeout,
 * and merges both into one read-only map. The blocking Statbox variant drops null values and
 * returns an empty map on failure. The suspend variant keeps nulls and uses a different key set.
 */
package com.yandex.passport.common.analytics

import android.content.Context
import android.os.Looper
import collections.filterNotNullValues
import com.yandex.passport.common.util.appName
import com.yandex.passport.common.util.defaultSystemLocale
import com.yandex.passport.common.util.nullIfEmpty
import com.yandex.passport.common.util.runSuspend
import com.yandex.passport.common.util.versionName
import com.yandex.passport.common.value.Uuid
import diagnostics.DebugAssert
import com.yandex.passport.common.util.durationOf
import java.util.Collections

public open class AnalyticsHelper(
    private val applicationContext: Context,
    private val identifiersProvider: AnalyticalIdentifiersProvider,
    private val deviceGeoLocation: String?,
    private val applicationClid: String?,
) {

    /**
     * Null values are removed by filterNotNullValues, so a missing device id leaves no deviceid
     * key rather than a null entry.
     */
    private fun buildStatboxParams(
        analyticalCharacteristics: AnalyticalCharacteristics,
        analyticalIdentifiers: AnalyticalIdentifiers,
    ): Map<String, String> = mapOf(
        "manufacturer" to analyticalCharacteristics.manufacturer,
        "model" to analyticalCharacteristics.model,
        "app_platform" to analyticalCharacteristics.appPlatform,
        "am_version_name" to analyticalCharacteristics.amVersionName,
        "app_id" to analyticalCharacteristics.appId,
        "app_version_name" to analyticalCharacteristics.appVersionName,
        "am_app" to analyticalCharacteristics.amApp,
        "deviceid" to analyticalIdentifiers.deviceId?.value,
        "uuid" to analyticalIdentifiers.uuid?.value,
    ).filterNotNullValues().let(Collections::unmodifiableMap)

    private fun createAnalyticalCharacteristics(
        applicationPackageName: String?,
        applicationVersion: String?,
    ): AnalyticalCharacteristics {
        val defaultSystemLocale = applicationContext.defaultSystemLocale
        val systemLocaleLanguage: String = defaultSystemLocale.language
        val applicationName: String? = applicationContext.appName.nullIfEmpty()
        // Empty strings from the constructor become null here, so the maps treat them as absent.
        val countryProvider: String? = deviceGeoLocation.nullIfEmpty()
        // An empty or null argument falls back to the context's own package name.
        val applicationPackageName = applicationPackageName
            .nullIfEmpty() ?: applicationContext.packageName
        // The version comes from the argument first, then from the installed app's versionName,
        // and stays null only when both are empty or null.
        val applicationVersionResult = applicationVersion.nullIfEmpty()
            ?: applicationContext.versionName.nullIfEmpty()
        val applicationCid = applicationClid.nullIfEmpty()
        return AnalyticalCharacteristics(
            systemLocaleLanguage,
            applicationName,
            countryProvider,
            applicationPackageName,
            applicationVersionResult,
            applicationCid,
        )
    }

    /**
     * Blocks the calling thread until the identifiers are fetched,
     * so it must not be called on the main thread.
     */
    public open fun getAnalyticalDataForStatbox(
        applicationPackageName: String?,
        applicationVersionName: String?,
    ): Map<String, String> {
        // The main-thread check runs only when debug assertions are neither skipped nor disabled.
        // A thread without a Looper gets null from myLooper, which differs from the main Looper
        // and so passes.
        if (!DebugAssert.isSkipped()) {
            val mainLooper = Looper.getMainLooper()
            val looper = Looper.myLooper()
            if (DebugAssert.isEnabled()) {
                DebugAssert.assertNotSame("Code run in main thread!", mainLooper, looper)
            }
        }
        // The block's outcome is read as a Result. Any exception thrown inside it, including one
        // from the identifiers request, makes this method return an empty map.
        val result = runSuspend {
            val analyticalCharacteristics = createAnalyticalCharacteristics(
                applicationPackageName,
                applicationVersionName,
            )
            // This is the same five-second limit as the companion timeout, but it is built
            // separately.
            val analyticalIdentifiers =
                identifiersProvider.getAnalyticalIdentifiers(durationOf(seconds = 5))
            buildStatboxParams(analyticalCharacteristics, analyticalIdentifiers)
        }
        return result.getOrDefault(emptyMap())
    }

    /**
     * Passing nulls makes both the package name and the version fall back to the context's values.
     */
    public open fun getStatboxParams(): Map<String, String> {
        return getAnalyticalDataForStatbox(null, null)
    }


    /**
     * Unlike the Statbox map, null values are kept, app_platform is fixed to "android", the device
     * id key is device_id and no uuid is included.
     */
    public open suspend fun getAnalyticalData(
        applicationPackageName: String?,
        applicationVersion: String?,
    ): Map<String, String?> {
        val analyticalCharacteristics =
            createAnalyticalCharacteristics(applicationPackageName, applicationVersion)
        val analyticalIdentifiers = getAnalyticalIdentifiers()
        return mapOf(
            "app_id" to analyticalCharacteristics.appId,
            "app_platform" to "android",
            "manufacturer" to analyticalCharacteristics.manufacturer,
            "model" to analyticalCharacteristics.model,
            "am_version_name" to analyticalCharacteristics.amVersionName,
            "app_version_name" to analyticalCharacteristics.appVersionName,
            "device_id" to analyticalIdentifiers.deviceId?.value,
        ).let(Collections::unmodifiableMap)
    }

    private suspend fun getAnalyticalIdentifiers(): AnalyticalIdentifiers {
        return identifiersProvider.getAnalyticalIdentifiers(timeout)
    }

    /**
     * Reads only the provider's cached identifiers, so it neither suspends nor waits on the
     * timeout.
     */
    public open fun getDeviceId(): String? {
        val identifiers = identifiersProvider.getCachedIdentifiers()
        return identifiers.deviceId?.value
    }

    /**
     * Makes a fresh identifiers request and wraps the raw uuid string in Uuid, returning null when
     * the provider gives none.
     */
    public open suspend fun getUid(): Uuid? {
        val uid = getAnalyticalIdentifiers().uuid?.value
        if (uid != null) {
            return Uuid(uid)
        }
        return null
    }

    private companion object {
        private val timeout = durationOf(seconds = 5)
    }
}
