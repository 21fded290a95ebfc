/*
 * Holds one refresh period and one refresh event count for throttling.
 */
package io.appmetrica.analytics.locationinternal.impl

data class ThrottlingConfigItem(
    val refreshPeriod: Long,
    val refreshEventCount: Int
)
