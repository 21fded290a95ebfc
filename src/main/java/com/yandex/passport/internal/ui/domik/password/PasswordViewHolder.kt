/*
 * Looks up the password screen's widgets once from the given root view, so callers work with typed
 * references instead of repeated findViewById calls. Every non-null field requires its id to exist
 * in the layout with a compatible type, otherwise construction throws; only spaceLogo and
 * passportAuthYandexLogo may be absent. Building the holder also wraps the password field in a
 * ScreenshotDisabler.
 */
package com.yandex.passport.internal.ui.domik.password

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.util.ScreenshotDisabler
import com.yandex.passport.internal.widget.BigSocialButton

internal class PasswordViewHolder(view: View) {
    val editPassword: EditText = view.findViewById(R.id.edit_password)
    val editPasswordLayout: TextInputLayout = view.findViewById(R.id.edit_password_layout)
    val textPrimaryDisplayName: TextView = view.findViewById(R.id.text_primary_display_name)
    val textSecondaryDisplayName: TextView = view.findViewById(R.id.text_secondary_display_name)
    val buttonNext: Button = view.findViewById(R.id.button_next)
    val imageAvatar: ImageView = view.findViewById(R.id.image_avatar)
    val layoutAvatar: FrameLayout = view.findViewById(R.id.layout_avatar)
    val buttonNeophonishRestore: Button = view.findViewById(R.id.button_neophonish_restore)
    /**
     * Nullable so layouts without this spacer still work; callers must null-check before use.
     */
    val spaceLogo: View? = view.findViewById(R.id.space_logo)
    val buttonForgotPassword: Button = view.findViewById(R.id.button_forgot_password)
    val buttonSecondNext: Button = view.findViewById(R.id.button_second_next)
    /**
     * Nullable for the same reason as spaceLogo: the logo may be missing from some layouts.
     */
    val passportAuthYandexLogo: View? = view.findViewById(R.id.passport_auth_yandex_logo)
    val textMessage: TextView = view.findViewById(R.id.text_message)
    val buttonSocial: BigSocialButton = view.findViewById(R.id.button_social)
    val checkboxNativeToBrowser: CheckBox = view.findViewById(R.id.checkbox_native_to_browser)

    /**
     * Created in the constructor after editPassword is assigned, since field initializers run top
     * to bottom and it needs that field.
     */
    val screenshotDisabler: ScreenshotDisabler = ScreenshotDisabler(editPassword)

    /**
     * Disables only the second next, neophonish restore and social buttons while loading and
     * re-enables them when false; buttonNext, buttonForgotPassword and the password field keep
     * their current state.
     */
    fun setLoading(isLoading: Boolean) {
        buttonSecondNext.isEnabled = !isLoading
        buttonNeophonishRestore.isEnabled = !isLoading
        buttonSocial.isEnabled = !isLoading
    }
}
