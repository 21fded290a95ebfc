/*
 * Holds the single AnalyticsEvent constant authSuccess as its own enum type.
 */
package com.yandex.passport.internal.analytics

internal enum class AuthSuccessEvent : AnalyticsEvent {
    authSuccess
}
