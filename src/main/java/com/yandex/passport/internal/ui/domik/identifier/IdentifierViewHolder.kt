/*
 * Finds the identifier screen's views by id in api and stores them in fields when the holder is
 * built. The nested SocialButtons group reads the same api, and the outer fields are public so
 * other code can set them up. errorText, progress and scrollContainer are private.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import factory.BaseViewHolder

class IdentifierViewHolder(ctx: Context, resId: Int) : BaseViewHolder<FrameLayout>(ctx, resId) {

    /**
     * Each lookup is stored as a non-null type, so an id missing from the layout throws during
     * construction.
     */
    val editLogin: EditText = api.findViewById(R.id.edit_login)

    /**
     * Uses the same id as SocialButtons.scrollSocialButtons, so both fields refer to one view.
     */
    val socialButtonsContainer: ViewGroup = api.findViewById(R.id.scroll_social_buttons)
    /**
     * Properties initialize in declaration order, so these lookups run after editLogin and
     * socialButtonsContainer.
     */
    val socialButtons: SocialButtons = SocialButtons()
    val socialMessage: TextView = api.findViewById(R.id.text_social_message)

    val scrollView: View = api.findViewById(R.id.scroll_view)
    val progressCommon: View = api.findViewById(R.id.progress_common)
    val registrationButton: Button = api.findViewById(R.id.action_registration)
    val yandexLogo: ImageView = api.findViewById(R.id.passport_auth_yandex_logo)
    val nextButton: Button = api.findViewById(R.id.button_next)
    private val errorText: TextView = api.findViewById(R.id.text_error)
    val messageText: TextView = api.findViewById(R.id.text_message)
    private val progress: View = api.findViewById(R.id.progress)
    /**
     * Shares its id with scrollView, but is typed as ScrollView rather than a plain View.
     */
    private val scrollContainer: ScrollView = api.findViewById(R.id.scroll_view)
    val loginLayout: TextInputLayout = api.findViewById(R.id.layout_login)

    /**
     * As an inner class, it searches the enclosing holder's api.
     */
    inner class SocialButtons {
        val socialButtonsLayout: ViewGroup = api.findViewById(R.id.layout_social_buttons)
        val vkButton: View = api.findViewById(R.id.button_social_auth_vk)
        val fbButton: View = api.findViewById(R.id.button_social_auth_fb)
        val googleButton: View = api.findViewById(R.id.button_social_auth_gg)
        val okButton: View = api.findViewById(R.id.button_social_auth_ok)
        val mailruButton: View = api.findViewById(R.id.button_social_auth_mr)
        val twitterButton: View = api.findViewById(R.id.button_social_auth_tw)
        val moreButton: View = api.findViewById(R.id.button_social_auth_more)
        val phoneButton: View = api.findViewById(R.id.button_social_auth_phone)
        val scrollSocialButtons: View = api.findViewById(R.id.scroll_social_buttons)
    }
}
