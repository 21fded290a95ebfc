/*
 * Binds the avatar area of an account row. setPlusVisible shows or clears a Plus badge by swapping
 * the background of the view placed behind the avatar image. A companion map pairs four mail
 * domains with built-in avatar drawables.
 */
package com.yandex.passport.internal.ui.domik.suggestions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.yandex.passport.R
import com.yandex.passport.internal.network.requester.BitmapRequester

class AccountAvatarBinder(
    private val imageAvatar: ImageView,
    private val imageAvatarPlusBackground: View,
    private val imageLoadingClient: BitmapRequester
) {
    // Shows or clears the Plus badge drawn behind the avatar
    fun setPlusVisible(visible: Boolean) {
        // Chosen in one of the two branches and applied once below, so passing false removes any
        // badge set earlier.
        val currentBackground: Drawable?

        if (visible) {
            // Inflated with the view's own theme so the vector's theme attributes resolve. create
            // may return null, which leaves the view with no background.
            currentBackground = VectorDrawableCompat.create(
                imageAvatarPlusBackground.resources,
                R.drawable.passport_ic_plus, imageAvatarPlusBackground.context.theme
            )
        } else {
            currentBackground = null
        }
        ViewCompat.setBackground(imageAvatarPlusBackground, currentBackground)
    }

    companion object {
        /**
         * A fixed lookup from a domain string to a drawable resource id. For example, "gmail.com"
         * maps to passport_avatar_google.
         */
        private val domainAvatars: Map<String, Int> = mapOf(
            "rambler.ru" to R.drawable.passport_avatar_rambler,
            "mail.ru" to R.drawable.passport_avatar_mailru,
            "outlook.com" to R.drawable.passport_avatar_outlook,
            "gmail.com" to R.drawable.passport_avatar_google
        )
    }
}
