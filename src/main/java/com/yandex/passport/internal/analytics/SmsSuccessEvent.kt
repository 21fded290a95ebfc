/*
 * Three AnalyticsEvent constants for SMS sending, phone confirmation and SMS-based auth.
 */
package com.yandex.passport.internal.analytics

internal enum class SmsSuccessEvent : AnalyticsEvent {
    smsSendingSuccess,
    phoneIsConfirmed,
    authSuccessBySms
}
