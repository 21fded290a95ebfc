/*
 * Holds an on/off switch plus separate throttling settings for cells and for Wi-Fi.
 */
package io.appmetrica.analytics.locationinternal.impl

data class ThrottlingConfig(
    val enabled: Boolean,
    val cellConfig: ThrottlingConfigItem,
    val wifiConfig: ThrottlingConfigItem
)
