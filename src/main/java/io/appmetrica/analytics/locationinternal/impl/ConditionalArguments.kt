/*
 * Pairs an Arguments bundle with a Precondition as one immutable value.
 */
package io.appmetrica.analytics.locationinternal.impl

data class ConditionalArguments(
    val precondition: Precondition,
    val arguments: Arguments
)
