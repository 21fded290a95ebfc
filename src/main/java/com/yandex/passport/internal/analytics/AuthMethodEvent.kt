/*
 * Six AnalyticsEvent constants for SMS sending, magic link, password and registration.
 */
package com.yandex.passport.internal.analytics

internal enum class AuthMethodEvent : AnalyticsEvent {
    authSmsSendingSuccess,
    regSmsSendingSuccess,
    magicLinkSent,
    password,
    liteRegistration,
    registration
}
