/*
 * Lists two analytics event constants, and each value is an AnalyticsEvent.
 */
package com.yandex.passport.internal.analytics

internal enum class UsernameAuthEvent : AnalyticsEvent {
    username, successPhonishAuth;
}
