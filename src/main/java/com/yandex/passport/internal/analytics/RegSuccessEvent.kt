/*
 * Holds only regSuccess; several sibling enums declare the same single constant.
 */
package com.yandex.passport.internal.analytics

internal enum class RegSuccessEvent : AnalyticsEvent {
    regSuccess
}
