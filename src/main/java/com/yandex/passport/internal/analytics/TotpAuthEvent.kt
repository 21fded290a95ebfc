/*
 * Two AnalyticsEvent constants: totpRequired, then authSuccess.
 */
package com.yandex.passport.internal.analytics

internal enum class TotpAuthEvent : AnalyticsEvent {
    totpRequired,
    authSuccess
}
