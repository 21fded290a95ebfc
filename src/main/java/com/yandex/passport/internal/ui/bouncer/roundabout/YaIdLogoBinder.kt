/*
 * Shows a Yandex ID logo image whose drawable depends on the current UI language: one set of
 * languages gets the Russian-variant drawable and all others get the English one. LogoViewFactory
 * builds the ImageView and asks the binder for the drawable at layout time. onAttach resolves the
 * drawable again, so each attach reflects the language current at that moment.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import com.yandex.passport.R
import com.yandex.passport.common.ui.lang.LocaleUtils
import com.yandex.passport.common.ui.lang.UiLanguage
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import factory.ComponentUi
import factory.UiComponent
import factory.UiContext
import factory.imageView
import app.slab.BaseSlab
import java.util.Locale

class YaIdLogoBinder(
    activity: Activity,
    private val uiLanguageProvider: UiLanguageProvider,
) : BaseSlab<ImageView, UiComponent<ImageView>>() {

    override val viewFactory: UiComponent<ImageView> = LogoViewFactory(activity, this)

    /**
     * Not cached: every read asks the provider again, so layout and onAttach can each see a
     * different language.
     */
    private val uiLang: UiLanguage
        get() = uiLanguageProvider.getUiLanguage()

    private fun logoResId(): Int = if (uiLang.usesRussianLogo()) {
        R.drawable.passport_logo_ya_id_ru
    } else {
        R.drawable.passport_logo_ya_id_en
    }

    // Languages that are shown the Russian variant of the logo.
    private fun UiLanguage.usesRussianLogo(): Boolean {
        // Lowercased to match Locale.language, which yields lowercase codes; for example, "RU"
        // still matches "ru".
        val lang = LocaleUtils.languageOf(this).lowercase()
        return lang == Locale("ru").language ||
            lang == Locale("az").language ||
            lang == Locale("uk").language ||
            lang == Locale("kk").language ||
            lang == Locale("ky").language ||
            lang == Locale("be").language ||
            lang == Locale("bg").language
    }

    override fun onAttach() {
        super.onAttach()
        viewFactory.root.setImageResource(logoResId())
    }

    private class LogoViewFactory(
        context: Context,
        private val slab: YaIdLogoBinder,
    ) : ComponentUi<ImageView>(context) {

        override fun UiContext.layout(): View {
            return imageView {
                // Calls back into the owning binder; this ImageView is the root that onAttach
                // later updates.
                setImageResource(slab.logoResId())
            }
        }
    }
}
