/*
 * Lays out one account entry as a clickable card: a fixed-size icon in the top-start corner, a
 * subtitle stacked above a title beside it, and a chip group capped at two lines below them. Each
 * child is made by a creator object with both styles zero and added to the item as its field
 * initializes, so declaration order is the order of the addView calls. setupLayout configures the
 * card itself, and buildConstraints ties every child to the icon or to the parent. createChip
 * builds chips for callers to put into chipGroup; it does not add them itself.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import com.google.android.material.chip.Chip
import com.yandex.passport.R
import com.yandex.passport.internal.badges.MaxLinesChipGroup
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import com.yandex.passport.internal.ui.bouncer.roundabout.TextStyles
import constraints.ChainStyle
import constraints.ConstraintItem
import constraints.ConstraintScope
import constraints.ConstraintScope.Side
import factory.ViewExtensions
import factory.wrapContext
import utils.toPx
import utils.toPxFloat

internal class AccountItemView(private val context: Context) : ConstraintItem(context) {
    /**
     * also runs before apply, so the view is added to the item first and only then given its
     * image; the placeholder drawable stays until a caller replaces it.
     */
    val iconView: ImageView = ImageViewCreator.create(wrapContext(ctx, 0), 0, 0).also {
        addView(it)
    }.apply {
        setImageResource(R.drawable.passport_icon_user_unknown)
    }

    val titleView: TextView = TitleViewCreator.create(wrapContext(ctx, 0), 0, 0).also {
        addView(it)
    }.apply {
        // Title and subtitle get fixed resource ids here; the icon's id is read by the chain in
        // buildConstraints but is not set in this class.
        id = R.id.passport_roundabout_account_title
        TextStyles.primaryStyle.applyTo(this)
        // Single line with an end ellipsis: together with the zero width set in buildConstraints,
        // a long title is cut where its end constraint lies instead of wrapping or widening the
        // card.
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }
    val subtitleView: TextView = SubtitleViewCreator.create(wrapContext(ctx, 0), 0, 0).also {
        addView(it)
    }.apply {
        id = R.id.passport_roundabout_account_subtitle
        // Same single-line truncation as the title, but with the secondary text style.
        TextStyles.secondaryStyle.applyTo(this)
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }
    val chipGroup: MaxLinesChipGroup = ChipGroupCreator.create(wrapContext(ctx, 0), 0, 0).also {
        addView(it)
    }.apply {
        id = R.id.passport_roundabout_order_flow
        // The two-line cap is enforced inside MaxLinesChipGroup; this item only sets the value and
        // the 4.toPx() gap between chips.
        maxLines = 2
        setChipSpacing(4.toPx())
    }
    /**
     * Holds no content and has zero size; its only constraint puts it 12.toPx() below chipGroup,
     * and because chipGroup has no bottom constraint, this is the one view that sits beneath the
     * chips.
     */
    private val spacer: Space = SpaceCreator.create(wrapContext(ctx, 0), 0, 0)
        .also { addView(it) }

    override fun ConstraintLayout.setupLayout() {
        // The whole card takes clicks, while chips from createChip are made non-clickable so
        // presses on them are left to the card.
        isClickable = true
        ViewExtensions.setBackgroundResource(this, R.drawable.passport_roundabout_account)
        clipToPadding = true
    }

    override fun ConstraintScope.buildConstraints() {
        iconView {
            // A fixed square of RoundaboutSizes.iconSize, pinned 12.toPx() from the parent's top
            // and start; the text chain and the chip group are both positioned relative to this
            // box.
            setWidth(RoundaboutSizes.iconSize)
            setHeight(RoundaboutSizes.iconSize)
            addConstraints(
                connectToParent(
                    Side.TOP to Side.TOP,
                    parentId,
                ).margin(12.toPx()),
                connectToParent(
                    Side.START to Side.START,
                    parentId,
                ).margin(12.toPx()),
            )
        }

        // Head and tail are both the icon, so the chain spans the icon's height; PACKED keeps the
        // two texts together, and the order of the add calls makes subtitleView the head, above
        // titleView.
        verticalChain(
            ConstraintScope.ChainTargets.Head(iconView.id),
            ConstraintScope.ChainTargets.Tail(iconView.id),
            ChainStyle.PACKED,
        ) {
            add(subtitleView)
            add(titleView)
        }

        subtitleView {
            // Width 0 means match constraints: the text spans from 12.toPx() past the icon's end
            // to 12.toPx() before the parent's end, so with the icon 12 from the start it begins
            // at 12 + iconSize + 12.
            setWidth(0)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // In a packed chain ConstraintLayout takes the bias from the head view, which is why
            // the bias is set on subtitleView and not on titleView; it decides where the pair sits
            // within the icon's height.
            setBias(0)
            // Top to the icon's top and bottom to the title's top with a 2.toPx() gap; this link
            // and the title's reverse link are the two-way constraints that form the chain.
            addConstraints(
                connectTo(
                    Side.TOP to Side.TOP,
                    iconView,
                ),
                connectTo(
                    Side.START to Side.END,
                    iconView,
                ).margin(12.toPx()),
                connectToParent(
                    Side.END to Side.END,
                    parentId,
                ).margin(12.toPx()),
                connectTo(Side.BOTTOM to Side.TOP, titleView).margin(2.toPx()),
            )
        }

        titleView {
            setWidth(0)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Mirrors the subtitle: top linked back to subtitleView's bottom and bottom to the
            // icon's bottom, which closes the chain at its tail.
            addConstraints(
                connectTo(Side.TOP to Side.BOTTOM, subtitleView),
                connectTo(
                    Side.START to Side.END,
                    iconView,
                ).margin(12.toPx()),
                connectToParent(
                    Side.END to Side.END,
                    parentId,
                ).margin(12.toPx()),
                connectTo(Side.BOTTOM to Side.BOTTOM, iconView),
            )
        }

        chipGroup {
            setWidth(0)
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            // Anchored 12.toPx() below the icon, not below the title, and stretched between the
            // parent's start and end margins by its zero width.
            addConstraints(
                connectTo(
                    Side.TOP to Side.BOTTOM,
                    iconView,
                ).margin(12.toPx()),
                connectToParent(
                    Side.START to Side.START,
                    parentId,
                ).margin(12.toPx()),
                connectToParent(
                    Side.END to Side.END,
                    parentId,
                ).margin(12.toPx()),
            )
        }

        spacer {
            setWidth(0)
            setHeight(0)
            addConstraints(
                connectTo(
                    Side.TOP to Side.BOTTOM,
                    chipGroup,
                ).margin(12.toPx()),
            )
        }
    }

    fun createChip(title: String): Chip {
        // Uses the context passed to the constructor, not the wrapped context the child views get;
        // the chip is returned unattached and must be added to chipGroup by the caller.
        return Chip(context).apply {
            // Chip titles wider than 200.toPx() are ellipsized at the end.
            maxWidth = 200.toPx()
            minHeight = 24.toPx()
            // minHeight on the view and chipMinHeight on the chip drawable are both 24 so the
            // drawn chip and the measured view agree.
            chipMinHeight = 24.toPxFloat()
            chipIconSize = 14.toPxFloat()
            chipStartPadding = 6.toPxFloat()
            chipEndPadding = 6.toPxFloat()
            iconStartPadding = 2.toPxFloat()
            iconEndPadding = 2.toPxFloat()
            textStartPadding = 3.toPxFloat()
            TextStyles.chipStyle.applyTo(this)
            ellipsize = TextUtils.TruncateAt.END
            text = title
            // Without this, a Material Chip enlarges itself to the minimum touch target, which
            // would override the 24 height set above.
            setEnsureMinTouchTargetSize(false)
            m(0)
            // Non-interactive label: no clicks, a transparent ripple and no state list animator,
            // so pressing shows neither feedback nor animation.
            isClickable = false
            shapeAppearanceModel = shapeAppearanceModel.withCornerSize(8.toPxFloat())
            rippleColor = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
            stateListAnimator = null
            chipBackgroundColor = ColorStateList.valueOf(
                ContextCompat.getColor(context, R.color.passport_roundabout_background),
            )
            // Zeroes only the vertical padding and keeps the current horizontal padding, so the
            // chip's height rests on the 24 minimum.
            updatePadding(left = paddingLeft, top = 0, right = paddingRight, bottom = 0)
        }
    }
}
