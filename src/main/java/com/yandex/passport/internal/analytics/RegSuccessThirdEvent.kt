/*
 * A further distinct enum type with just the regSuccess constant.
 */
package com.yandex.passport.internal.analytics

internal enum class RegSuccessThirdEvent : AnalyticsEvent {
    regSuccess
}
