/*
 * Five AnalyticsEvent constants covering suggestion outcomes, phonish auth and SMS.
 */
package com.yandex.passport.internal.analytics

internal enum class SuggestionEvent : AnalyticsEvent {
    suggestionIsEmpty,
    notMyAccount,
    suggestionSelected,
    successNeoPhonishAuth,
    smsSent
}
