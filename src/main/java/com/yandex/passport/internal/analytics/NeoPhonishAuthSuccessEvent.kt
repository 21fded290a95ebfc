/*
 * Holds a single analytics event constant, which is an AnalyticsEvent value.
 */
package com.yandex.passport.internal.analytics

internal enum class NeoPhonishAuthSuccessEvent : AnalyticsEvent {
    successNeoPhonishAuth;
}
