/*
 * Three AnalyticsEvent constants covering phone confirmation, relogin and SMS sending.
 */
package com.yandex.passport.internal.analytics

internal enum class PhoneReloginEvent : AnalyticsEvent {
    phoneConfirmed,
    relogin,
    smsSent
}
