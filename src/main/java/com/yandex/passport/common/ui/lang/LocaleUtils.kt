/*
 * Wraps a java.util.Locale in an inline value class and reads back its country and language codes.
 */
package com.yandex.passport.common.ui.lang

import java.util.Locale

@JvmInline
value class LocaleUtils(val locale: Locale) {

    constructor(language: String, country: String = "", variant: String = "") : this(Locale(language, country, variant))

    fun countryOf(): String = locale.country

    fun languageOf(): String = locale.language

    companion object {

        private val defaultLocale = LocaleUtils("en", "US")
    }
}
