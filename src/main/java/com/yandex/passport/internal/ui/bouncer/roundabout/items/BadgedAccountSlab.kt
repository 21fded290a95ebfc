/*
 * Binds one account to a reusable list item view and wires its gestures. A tap posts a
 * select-account wish carrying the master account and its badges to the wish source. A long press
 * opens the delete dialog with the account and its optional message override. Each bind fills the
 * title and a subtitle chosen by the account variant, then builds a spoken description from them.
 * It then rebuilds the badge chips, loading their icons through Coil, and loads the avatar with
 * Plus-gradient and variant-icon transformations. The night-mode check picks which badge icon URL
 * to use.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.slab.BindableSlab
import coil.imageLoader
import coil.load
import coil.request.ImageRequest
import com.yandex.passport.R
import com.yandex.passport.common.resources.StringResource
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.DeleteAccountDialog
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.PlusGradientTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.VariantIconTransformation
import com.yandex.passport.internal.utils.ChipIconTarget
import dimensions.dp
import factory.onClick
import factory.onLongClick
import styles.ThemeStyles

internal class BadgedAccountSlab(
    private val activity: Activity,
    private val wishSource: BouncerWishSource,
    private val accountDeleteDialogProvider: DeleteAccountDialog,
) : BindableSlab<ConstraintLayout, AccountItemView, DefaultAccount>() {
    /**
     * Created once per slab, so every bindData call mutates the same views. The theme wrapper
     * makes its children pick up the item theme.
     */
    override val binding: AccountItemView = AccountItemView(ContextThemeWrapper(activity, ThemeStyles.itemTheme))

    override fun ConstraintLayout.getItemMarginParams(): ViewGroup.MarginLayoutParams {
        // Keeps the view's own MarginLayoutParams when it has them; otherwise makes new ones with
        // full width and wrapped height. Only start, end and top are set, so the bottom margin
        // stays as the params already had it.
        return (layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )).apply {
            marginStart = 24.dp
            marginEnd = 24.dp
            topMargin = 6.dp
        }
    }

    override suspend fun bindData(data: DefaultAccount) {
        with(binding) {
            root.onClick {
                wishSource.postWish(
                    BouncerAction2.SelectAccount(
                        data.masterAccount,
                        data.badges
                    )
                )
            }
            root.onLongClick {
                accountDeleteDialogProvider.showDialog(data.masterAccount, data.deleteMessageOverride)
            }

            titleView.text = data.primaryDisplayName
            // With the Basic variant, a login of "anna" gives the child label plus " • anna". A
            // null login gives the child label alone, because orEmpty turns the missing suffix
            // into "".
            subtitleView.text = when (val variant = data.variant) {
                Item.Plain -> data.secondaryDisplayName
                Item.Basic -> activity.getString(R.string.passport_child_label) + data.displayLogin?.let { " \u2022 $it" }.orEmpty()
                is Item.Social -> variant.getSocialLabel()
            }
            // A Plain account with a blank secondary name, for example, ends up with a hidden
            // subtitle.
            subtitleView.isVisible = !subtitleView.text.isNullOrBlank()

            val description = activity.resources.getString(R.string.passport_recyclerview_item_description)
            // Reads the texts just assigned above, so it must stay after them.
            root.contentDescription = "${titleView.text} ${subtitleView.text}. $description."

            chipGroup.isVisible = data.badges.isNotEmpty()
            if (chipGroup.isVisible) {
                // The binding is reused across binds, so old chips are cleared before the current
                // badges are added.
                chipGroup.removeAllViews()
                data.badges.forEach { badge ->
                    val chip = createChip(badge.getTitle())
                    chipGroup.addView(chip)

                    // Light or dark icon URL is decided from the activity's current uiMode at bind
                    // time.
                    val iconUrl = badge.getIconUrl(isNightMode)
                    val imageLoader = chip.context.imageLoader
                    // Each chip gets its own request aimed at that chip. The same placeholder
                    // drawable shows while loading and stays if loading fails.
                    val request = ImageRequest.Builder(chip.context)
                        .data(iconUrl)
                        .target(ChipIconTarget(chip))
                        .apply {
                            placeholder(R.drawable.passport_roundabout_account_badge_icon_placeholder)
                            error(R.drawable.passport_roundabout_account_badge_icon_placeholder)
                            bitmapConfig(Bitmap.Config.ARGB_8888)
                        }
                        .build()
                    imageLoader.enqueue(request)
                }
            }

            // With a null avatarUrl no request is made, and iconView keeps whatever it already
            // shows.
            data.avatarUrl?.let {
                iconView.load(it) {
                    crossfade(true)
                    placeholder(R.drawable.passport_icon_user_unknown)
                    transformations(
                        PlusGradientTransformation(data.hasPlus),
                        VariantIconTransformation(activity, data.variant)
                    )
                }
            }
        }
    }

    /**
     * Maps the provider to its string resource ID, then resolves it to text through
     * StringResource.
     */
    fun Item.Social.getSocialLabel(): String = when (provider) {
        SocialNetwork.FACEBOOK -> R.string.passport_am_social_fb
        SocialNetwork.GOOGLE -> R.string.passport_am_social_google
        SocialNetwork.MAILRU -> R.string.passport_am_social_mailru
        SocialNetwork.ODNOKLASSNIKI -> R.string.passport_am_social_ok
        SocialNetwork.TWITTER -> R.string.passport_am_social_twitter
        SocialNetwork.VKONTAKTE -> R.string.passport_am_social_vk
        SocialNetwork.ESIA -> R.string.passport_am_social_esia
    }.let { StringResource(it).get() }

    private val isNightMode: Boolean
        get() {
            // Masks out every uiMode bit except the night bits. The value is recomputed on each
            // access.
            val nightModeFlags = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES
        }
}
