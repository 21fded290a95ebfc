/*
 * Supplies the UI language, a matching Locale and an application label derived from the app's
 * package.
 */
package com.yandex.passport.internal

import android.content.Context
import com.yandex.passport.R
import com.yandex.passport.internal.entities.PackageSigner
import com.yandex.passport.internal.helper.LocaleHelper
import java.util.Locale

open class LocaleProvider(
    private val applicationContext: Context,
    private val localeHelper: LocaleHelper
) {

    /**
     * Uses the helper's locale language when one is set; otherwise uses the bundled
     * passport_ui_language string. locale wraps this value with no country.
     */
    open val uiLanguage: String
        get() = localeHelper.locale?.language ?: applicationContext.getString(R.string.passport_ui_language)

    /**
     * Lazy, so the package signature is looked up once, on first access.
     */
    open val applicationLabel: String by lazy {
        PackageSigner.getSignature(applicationContext.packageManager, applicationContext.packageName)
    }

    open val locale: Locale
        get() = Locale(uiLanguage)
}
