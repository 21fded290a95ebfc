/*
 * Four AnalyticsEvent constants: regSuccess, phoneConfirmed, smsSent and skip.
 */
package com.yandex.passport.internal.analytics

internal enum class RegFlowEvent : AnalyticsEvent {
    regSuccess,
    phoneConfirmed,
    smsSent,
    skip
}
