/*
 * Bundles the flushing, location, LBS and filter settings so they can be passed around together as
 * one immutable value.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.locationapi.internal.LocationFilter

data class Arguments(
    val flushingArguments: LocationFlushingArguments,
    val locationArguments: LocationArguments,
    val lbsArguments: LbsArguments,
    val locationFilter: LocationFilter
)
