/*
 * Three AnalyticsEvent constants: regRequired, authSuccess and regSuccess, in order.
 */
package com.yandex.passport.internal.analytics

internal enum class RegRequiredEvent : AnalyticsEvent {
    regRequired,
    authSuccess,
    regSuccess
}
