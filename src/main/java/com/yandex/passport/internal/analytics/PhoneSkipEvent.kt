/*
 * Two AnalyticsEvent constants, phoneConfirmed and skip, in declared order.
 */
package com.yandex.passport.internal.analytics

internal enum class PhoneSkipEvent : AnalyticsEvent {
    phoneConfirmed,
    skip
}
