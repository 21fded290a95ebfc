/*
 * Three AnalyticsEvent constants: relogin, phoneConfirmed and successBind, in order.
 */
package com.yandex.passport.internal.analytics

internal enum class ReloginBindEvent : AnalyticsEvent {
    relogin,
    phoneConfirmed,
    successBind
}
