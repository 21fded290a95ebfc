/*
 * Pairs a list of charge types with a list of application states as one immutable value.
 */
package io.appmetrica.analytics.locationinternal.impl

import io.appmetrica.analytics.coreapi.internal.servicecomponents.applicationstate.ApplicationState
import io.appmetrica.analytics.coreapi.internal.servicecomponents.batteryinfo.ChargeType

data class Precondition(
    val chargeTypes: List<ChargeType>,
    val appStates: List<ApplicationState>
)
