/*
 * Maps a locale's language code to a domain suffix for a fixed set of languages.
 */
package com.yandex.passport.internal.common

import java.util.Locale

class LanguageDomainResolver {
    private fun getDomainForLanguage(language: String): String {
        // For example "tr" gives "com.tr" and "uk" gives "ua"; any unlisted code, such as "en",
        // falls to "ru".
        return when (language) {
            be -> "by"
            et -> "ee"
            fi -> "fi"
            kk -> "kz"
            lt -> "lt"
            lv -> "lv"
            pl -> "pl"
            tr -> "com.tr"
            uk -> "ua"
            else -> "ru"
        }
    }

    /**
     * Only the language part is used, so country or variant never changes the result.
     */
    fun getDomainForLocale(locale: Locale): String {
        return getDomainForLanguage(locale.language)
    }
}

private const val be = "be"
private const val et = "et"
private const val fi = "fi"
private const val kk = "kk"
private const val lt = "lt"
private const val lv = "lv"
private const val pl = "pl"
private const val tr = "tr"
private const val uk = "uk"
