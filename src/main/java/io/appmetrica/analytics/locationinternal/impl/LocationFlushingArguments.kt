/*
 * Holds the count, batch-size, age and local-storage limits for flushing location records.
 */
package io.appmetrica.analytics.locationinternal.impl

data class LocationFlushingArguments(
    val recordsCountToForceFlush: Int,
    val maxBatchSize: Int,
    val maxAgeToForceFlush: Long,
    val maxRecordsToStoreLocally: Int
)
