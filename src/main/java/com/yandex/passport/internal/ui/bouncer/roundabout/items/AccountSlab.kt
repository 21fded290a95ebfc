/*
 * Binds one DefaultAccount into a reusable account row. A click posts a SelectAccount wish for the
 * account, and a long click opens the delete dialog with the optional override message. The title
 * comes from the primary name, and the subtitle is chosen by variant: secondary name, child label
 * with optional login, or social network label. Title and subtitle then feed the accessibility
 * description. The plus badge visibility and the constraint set follow the account and whether the
 * subtitle is blank. If there is an avatar URL, it is loaded through Coil with the ring and badge
 * transformations.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerWish
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.PlusGradientTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.VariantIconTransformation
import app.slab.BindableSlab
import views.onClick
import views.onLongClick

internal class AccountSlab(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: DeleteAccountDialog
) : BindableSlab<ConstraintLayout, RoundaboutAccountItem, DefaultAccount>() {

    override val viewHolder = RoundaboutAccountItem(activity)

    /**
     * Maps each provider to a localized label; the when is exhaustive over SocialNetwork.
     */
    fun Item.Social.socialLabel(): String {
        val id = when (provider) {
            SocialNetwork.FACEBOOK -> R.string.passport_am_social_fb
            SocialNetwork.GOOGLE -> R.string.passport_am_social_google
            SocialNetwork.MAILRU -> R.string.passport_am_social_mailru
            SocialNetwork.ODNOKLASSNIKI -> R.string.passport_am_social_ok
            SocialNetwork.TWITTER -> R.string.passport_am_social_twitter
            SocialNetwork.VKONTAKTE -> R.string.passport_am_social_vk
            SocialNetwork.ESIA -> R.string.passport_am_social_esia
        }
        return StringResource(id).get()
    }

    /**
     * Existing layout params are kept; otherwise the row spans the parent's width and wraps its
     * height.
     */
    override fun ConstraintLayout.ensureLayoutParams(): ViewGroup.LayoutParams =
        layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override suspend fun bind(account: DefaultAccount) {
        val root = viewHolder.root

        // Both listeners capture this bind's account, so each new bind sets them for the current
        // item.
        root.onClick {
            wishSource.postWish(BouncerWish.SelectAccount(account.masterAccount))
        }

        root.onLongClick {
            accountDeleteDialogProvider.showDialog(account.masterAccount, account.deleteMessageOverride)
        }

        viewHolder.titleView.text = account.primaryDisplayName

        // For Basic, a present login is appended with a bullet, giving "label • login"; without a
        // login only the label shows. Plain may yield null here.
        viewHolder.subtitleView.text = when (account.variant) {
            Item.Plain -> account.secondaryDisplayName
            Item.Basic -> {
                activity.getString(R.string.passport_child_label) +
                    account.displayLogin?.let { " • $it" }.orEmpty()
            }
            is Item.Social -> {
                account.variant.socialLabel()
            }
        }

        val description = activity.resources.getString(R.string.passport_recyclerview_item_description)
        // The description reads, for example, "Title Subtitle. description."; a null subtitle is
        // rendered as the text view holds it.
        viewHolder.root.contentDescription =
            "${viewHolder.titleView.text} ${viewHolder.subtitleView.text}. $description."

        viewHolder.apply {
            plusBadgeView.isVisible = account.hasPlus

            // Constraints are cleared before one of the two sets is applied, so the set from a
            // previous bind does not linger.
            clearChildConstraints()
            // A blank subtitle, such as a Plain account without a secondary name, selects the
            // alternative layout.
            if (viewHolder.subtitleView.text.isNullOrBlank()) {
                applyLayoutConstraints()
            } else {
                applyBaseConstraints()
            }
        }

        // Without an avatar URL no request is made, and the avatar view is left untouched.
        account.avatarUrl?.let { url ->
            viewHolder.avatarView.let { view ->
                val dispatcher = coil.Coil.imageLoader(view.context)
                val request =
                    coil.request.ImageRequest.Builder(view.context).data(url.urlString).target(view).apply {
                        crossfade(true)
                        placeholder(R.drawable.passport_icon_user_unknown)
                        // Coil applies transformations in list order: first the circular mask and
                        // optional ring, then the centring on the larger canvas with the badge.
                        transformations(
                            PlusGradientTransformation(account.hasPlus),
                            VariantIconTransformation(activity, account.variant)
                        )
                    }.build()
                // The request runs asynchronously, and the result is delivered to the avatar view
                // as its target.
                dispatcher.enqueue(request)
            }
        }
    }
}
