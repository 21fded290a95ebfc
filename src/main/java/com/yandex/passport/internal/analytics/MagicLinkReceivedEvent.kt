/*
 * Holds the single AnalyticsEvent constant magicLinkReceived, with no other members.
 */
package com.yandex.passport.internal.analytics

internal enum class MagicLinkReceivedEvent : AnalyticsEvent {
    magicLinkReceived
}
