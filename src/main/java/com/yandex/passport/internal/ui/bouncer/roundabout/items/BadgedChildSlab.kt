/*
 * Binds a child-account model to an account row. A click posts a child-selection wish that carries
 * the model's login properties. The title and subtitle show the login and the display name. The
 * avatar is loaded asynchronously through Coil with the Plus and icon transformations. The layout
 * params reuse the parent's margin params when it has them and set side and top margins on them.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.BouncerWishSource
import com.yandex.passport.internal.ui.bouncer.model.BouncerAction2
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.PlusGradientTransformation
import com.yandex.passport.internal.ui.bouncer.roundabout.avatar.VariantIconTransformation
import dimens.DimensionUtils
import factory.ViewExtensions
import app.slab.BindableSlab

class BadgedChildSlab(
    private val activity: Activity,
    private val wishSource: BouncerWishSource
) : BindableSlab<ConstraintLayout, AccountItemView, ChildInfoAccount>() {

    override val ui = AccountItemView(activity)

    /**
     * When the parent already has margin params, that same object is returned with its margins
     * changed; otherwise a full-width, wrap-content one is made.
     */
    override fun createLayoutParams(parent: ConstraintLayout): ViewGroup.MarginLayoutParams =
        ((parent.layoutParams as? ViewGroup.MarginLayoutParams)
            ?: ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
            .apply {
                marginStart = DimensionUtils.dp(24)
                marginEnd = DimensionUtils.dp(24)
                topMargin = DimensionUtils.dp(6)
            }

    override suspend fun performBind(model: ChildInfoAccount) {
        with(ui) {
            ViewExtensions.onClick(root) {
                wishSource.postWish(
                    BouncerAction2.SelectChild(model.childAccount, model.loginProperties)
                )
            }

            titleView.text = model.displayLogin

            subtitleView.text = model.primaryDisplayName

            val description = activity.resources.getString(R.string.passport_recyclerview_item_description)

            // The spoken text joins both lines: title "alice" and subtitle "Alice" give "alice
            // Alice. " followed by the description and a period.
            root.contentDescription = "${titleView.text} ${subtitleView.text}. $description."

            // This runs after the text is set, so a null or blank display name hides the subtitle
            // instead of leaving an empty line.
            subtitleView.visibility = if (subtitleView.text.isNullOrBlank()) View.GONE else View.VISIBLE

            // Chips are always hidden for this row type.
            chipGroup.visibility = View.GONE

            // With no avatar URL no request is made, and the icon view is left as it is.
            model.avatarUrl?.let { avatarUrl ->
                val imageView = iconView
                val imageLoader = coil.Coil.imageLoader(imageView.context)
                val request = coil.request.ImageRequest.Builder(imageView.context).data(avatarUrl).target(imageView)
                request.crossfade(true)
                // The unknown-user icon shows until the image arrives. enqueue returns at once,
                // and Coil sets the loaded image on iconView later.
                request.placeholder(R.drawable.passport_icon_user_unknown)
                request.transformations(
                    PlusGradientTransformation(model.hasPlus),
                    VariantIconTransformation(activity, Item.Basic)
                )
                imageLoader.enqueue(request.build())
            }
        }
    }
}
