/*
 * Groups the switches for LBS, Wi-Fi and cell collection, plus one update interval, into a single
 * immutable value.
 */
package io.appmetrica.analytics.locationinternal.impl

data class LbsArguments(
    val lbsCollectionEnabled: Boolean,
    val wifiCollectingEnabled: Boolean,
    val wifiConnectedEnabled: Boolean,
    val allCellsCollectingEnabled: Boolean,
    val connectedCellCollectingEnabled: Boolean,
    val cellsAdditionalInfo: Boolean,
    val cellsAdditionalInfoConnectedOnly: Boolean,
    val lbsUpdateTimeInterval: Long
)
