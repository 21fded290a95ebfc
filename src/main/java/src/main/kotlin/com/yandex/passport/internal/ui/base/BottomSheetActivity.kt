/*
 * Hosts a single bottom sheet dialog chosen by an enum carried in the launching intent.
 * createIntent packs the dialog type, the caller's arguments and the theme into extras. onCreate
 * applies the theme and, on first creation only, builds the fragment from the whole extras bundle
 * and shows it.
 */
package com.yandex.passport.internal.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.yandex.passport.api.Theme
import com.yandex.passport.internal.ui.BaseAuthActivity
import com.yandex.passport.internal.ui.domik.openwith.OpenWithDialogFragment
import com.yandex.passport.internal.ui.util.paranjaThemeStyle

internal class BottomSheetActivity : BaseAuthActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras and the theme entry must be present; a missing bundle throws here.
        val theme = intent.extras!!.getSerializable(EXTRA_THEME) as Theme
        setTheme(paranjaThemeStyle(theme, this))
        // After recreation the fragment manager restores the shown dialog itself, so creating it
        // again would show a second copy.
        if (savedInstanceState == null) {
            val dialogType = intent.extras!!.getSerializable(EXTRA_DIALOG_TYPE) as DialogType
            // The fragment gets all extras as its arguments, including the dialog type and theme
            // entries.
            dialogType.creator(intent.extras!!).show(supportFragmentManager, TAG)
        }
    }

    internal enum class DialogType(val creator: (Bundle) -> PassportBottomSheetFragment) {
        OPEN_WITH({ args -> OpenWithDialogFragment().apply { arguments = args } })
    }

    companion object {

        private val TAG = BottomSheetActivity::class.java.canonicalName

        private const val EXTRA_DIALOG_TYPE = "extra_dialog_type"

        private const val EXTRA_THEME = "extra_theme"

        fun createIntent(
            context: Context,
            dialogType: DialogType,
            theme: Theme,
            arguments: Bundle
        ): Intent = Intent(context, BottomSheetActivity::class.java).apply {
            putExtra(EXTRA_DIALOG_TYPE, dialogType)
            putExtras(arguments)
            // Written after putExtras, so an argument key equal to the theme key cannot replace
            // the theme.
            putExtra(EXTRA_THEME, theme)
        }
    }
}
