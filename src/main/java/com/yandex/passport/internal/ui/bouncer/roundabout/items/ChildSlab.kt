/*
 * Fills a RoundaboutAccountItem row from a ChildInfoAccount. performBind makes a tap post a
 * SelectChild wish. It also sets the title and subtitle, builds the accessibility description from
 * them and shows the Plus badge only when hasPlus is true. It picks a constraint set by whether
 * the subtitle is blank, then loads the avatar with the Plus-gradient and icon transformations.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import coil.load
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.PlusGradientTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.VariantIconTransformation
import factory.onClick
import app.slab.BindableSlab

internal class ChildSlab(
    private val activity: Activity,
    private val wishSource: BouncerWishSource
) : BindableSlab<ConstraintLayout, RoundaboutAccountItem, ChildInfoAccount>() {

    override val viewHolder = RoundaboutAccountItem(activity)

    /**
     * Keeps any params the view already has, and otherwise falls back to full parent width and
     * content height.
     */
    override val ConstraintLayout.layoutParams: ViewGroup.LayoutParams
        get() = getLayoutParams() ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override suspend fun performBind(item: ChildInfoAccount) {
        with(viewHolder) {
            root.onClick {
                wishSource.postWish(BouncerAction2.SelectChild(item.childAccount, item.loginProperties))
            }

            titleView.text = item.primaryDisplayName
            subtitleView.text = item.displayLogin

            val buttonDescription = activity.resources.getString(R.string.passport_recyclerview_item_description)
            // Reads the texts just set above, so for title "A", subtitle "b" and resource text "D"
            // the description is "A b. D."
            viewHolder.root.contentDescription =
                viewHolder.titleView.text.toString() + " " +
                        viewHolder.subtitleView.text + ". " + buttonDescription + "."

            plusBadgeView.visibility = if (item.hasPlus) View.VISIBLE else View.GONE

            clearChildConstraints()
            // The branch reads the subtitle after it is set, so an empty or whitespace-only
            // displayLogin selects applyLayoutConstraints.
            if (viewHolder.subtitleView.text.isNullOrBlank()) {
                applyLayoutConstraints()
            } else {
                applyBaseConstraints()
            }

            // With a null avatarUrl no load starts and avatarView is left as it was.
            item.avatarUrl?.let { url ->
                avatarView.load(url.urlString) {
                    crossfade(true)
                    placeholder(R.drawable.passport_icon_user_unknown)
                    transformations(
                        PlusGradientTransformation(item.hasPlus),
                        VariantIconTransformation(activity, AvatarVariant.Basic)
                    )
                }
            }
        }
    }
}
