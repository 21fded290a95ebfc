/*
 * Lists account kinds, each tied to a private string code, e.g. PHONISH to "phone".
 */
package com.yandex.passport.sloth.command.data

internal enum class AccountType(private val value: String) {
    PORTAL("yandex"),
    LITE("lite"),
    SOCIAL("social"),
    PDD("pdd"),
    PHONISH("phone"),
    MAILISH("mail"),
    MUSIC_PHONISH("music_phonish"),
    CHILDISH("children")
}
