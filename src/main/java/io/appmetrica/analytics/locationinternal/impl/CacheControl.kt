/*
 * Holds two time-to-live values, one for nearby cells and one for nearby Wi-Fi.
 */
package io.appmetrica.analytics.locationinternal.impl

data class CacheControl(
    val cellsAroundTtl: Long,
    val wifiAroundTtl: Long
)
