/*
 * Two AnalyticsEvent constants, regSuccess and skip, declared on one line.
 */
package com.yandex.passport.internal.analytics

internal enum class RegSkipEvent : AnalyticsEvent {
    regSuccess, skip
}
