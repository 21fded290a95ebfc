/*
 * Two AnalyticsEvent constants, login and skip, in that declared order.
 */
package com.yandex.passport.internal.analytics

internal enum class LoginSkipEvent : AnalyticsEvent {
    login,
    skip
}
