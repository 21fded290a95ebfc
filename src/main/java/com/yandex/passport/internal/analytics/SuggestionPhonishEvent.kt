/*
 * Four AnalyticsEvent constants, declared on one line, in this order.
 */
package com.yandex.passport.internal.analytics

internal enum class SuggestionPhonishEvent : AnalyticsEvent {
    suggestionRequested, successPhonishAuth, successNeoPhonishAuth, smsSent
}
