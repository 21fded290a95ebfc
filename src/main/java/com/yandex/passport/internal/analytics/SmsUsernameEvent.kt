/*
 * Three AnalyticsEvent constants: smsSent, username and successPhonishAuth, on one line.
 */
package com.yandex.passport.internal.analytics

internal enum class SmsUsernameEvent : AnalyticsEvent {
    smsSent, username, successPhonishAuth
}
