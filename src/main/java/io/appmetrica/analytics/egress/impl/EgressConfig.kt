/*
 * Immutable egress settings; data-class equality lets the lifecycle manager skip reapplying an
 * unchanged config.
 */
package io.appmetrica.analytics.egress.impl

data class EgressConfig(
    val enabled: Boolean,
    val url: String,
    val repeatedDelay: Int,
    val randomDelayWindow: Int,
    val isBackgroundAllowed: Boolean,
    val isDiagnosticsEnabled: Boolean,
)
