/*
 * Deeplink kinds, each chosen by exact equality against the incoming link's path.
 */
package com.yandex.passport.internal.links

enum class DeeplinkMode(val path: String) {
    AUTH_QR("/am/push/qrsecure"),

    AUTH_QR_WITHOUT_QR("/am/pssp/browser/account")
}
