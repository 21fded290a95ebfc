/*
 * Enum of auth events; reportScreenSuccess sends a constant's name as its message.
 */
package com.yandex.passport.internal.analytics

internal enum class AuthAnalyticsEvent : AnalyticsEvent {
    phoneConfirmed,
    smsSent,
    regSuccess;
}
