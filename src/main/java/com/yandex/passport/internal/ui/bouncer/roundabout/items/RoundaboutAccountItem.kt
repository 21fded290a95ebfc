/*
 * Builds a clickable account row on a ConstraintLayout root. The row holds an avatar, a
 * single-line title and subtitle, a Plus badge that starts hidden, and a spacer. Two constraint
 * arrangements position the same views. applyItemConstraints, also reached through
 * applyBaseConstraints, stacks the title, subtitle and badge below the row top.
 * applyLayoutConstraints ties the title to the avatar, hides the subtitle and anchors the avatar
 * to the parent's bottom. clearChildConstraints wipes every child's constraints with the same
 * applyConstraints mechanism.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.core.view.updatePaddingRelative
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import com.yandex.passport.internal.ui.bouncer.roundabout.TextStyles
import constraints.ConstraintItem
import constraints.ConstraintSetBuilder
import constraints.ConstraintSetBuilder.Side
import constraints.applyConstraints
import dimensions.dp
import dimensions.dpUnit
import dimensions.sp
import views.backgroundResource
import views.fontResource
import views.moveVertical
import views.textColorResource
import views.textResource

/** Элемент с аккаунтом пользователя */
class RoundaboutAccountItem(context: Context) : ConstraintItem(context) {

    /**
     * The avatar shows the unknown-user placeholder until a caller sets another image.
     */
    val avatarView: ImageView = imageView {
        setImageResource(R.drawable.passport_icon_user_unknown)
    }

    /**
     * A single line with an end ellipsis keeps a long name from wrapping, and the constraints
     * below fix the title's width.
     */
    val titleView: TextView = textView {
        id = R.id.passport_roundabout_account_title
        TextStyles.primary.applyTo(this)
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        applyTextGravity(this)
    }

    val subtitleView: TextView = textView {
        id = R.id.passport_roundabout_account_subtitle
        TextStyles.secondary.applyTo(this)
        ellipsize = TextUtils.TruncateAt.END
        isSingleLine = true
        applyTextGravity(this)
    }

    /**
     * The start padding is 22dp against 10dp at the end, so the badge text sits off-centre toward
     * the end side.
     */
    val plusBadgeView: TextView = textView {
        textResource = R.string.passport_plus_subscription
        textSize = 12f

        updatePaddingRelative(start = 22.dp)
        updatePaddingRelative(end = 10.dp)
        updatePadding(top = 3.2f.sp)

        textColorResource = R.color.passport_roundabout_text_primary
        fontResource = R.font.ya_regular
        moveVertical(-1.dpUnit)

        this.visibility = View.GONE // спрятан по умолчанию

        // The gradient needs the badge's real width and height, and a view has these only after
        // layout. While the property initialiser runs the view is normally not laid out yet, so
        // the listener branch is the usual path.
        if (isLaidOut && !isLayoutRequested) {
            // уже лежит корректно
            background = PlusGradientDrawable(context, width, height)
        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself before building the drawable, so the gradient is
                    // created once, sized from the first layout pass. Later size changes do not
                    // rebuild it.
                    v.removeOnLayoutChangeListener(this)
                    v.background = PlusGradientDrawable(v.context, v.width, v.height)
                }
            })
        }
    }

    val spacerView: Space = space {}

    /**
     * Absolute LEFT/RIGHT is picked from the configuration's layout direction so the text hugs the
     * start side. In an RTL configuration the gravity is CENTER_VERTICAL or RIGHT; otherwise it is
     * CENTER_VERTICAL or LEFT.
     */
    private fun applyTextGravity(textView: TextView) {
        val isRtl =
            textView.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
        textView.gravity =
            Gravity.CENTER_VERTICAL or if (isRtl) Gravity.RIGHT else Gravity.LEFT
    }

    /**
     * Avatar top is 16dp from the parent and title top is 18dp, so the title starts 2dp below the
     * avatar's top edge. Below the title come the subtitle at 2dp, the badge at 6dp and the spacer
     * at 16dp. The title's width fills the gap between the avatar's end plus 16dp and the parent's
     * end minus 16dp.
     */
    override fun ConstraintSetBuilder.applyItemConstraints() {
        avatarView {
            width = RoundaboutSizes.avatarSize
            height = RoundaboutSizes.avatarSize

            applyAll(
                withMargin(connect(Side.TOP to Side.TOP, parent), 16.dp),
                withMargin(connect(Side.START to Side.START, parent), RoundaboutSizes.textMargin)
            )
        }

        titleView {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT

            applyAll(
                withMargin(connect(Side.TOP to Side.TOP, parent), 18.dp),
                withMargin(connectTo(Side.START to Side.END, avatarView), 16.dp),
                withMargin(connect(Side.END to Side.END, parent), 16.dp)
            )
        }

        subtitleView {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.WRAP_CONTENT
            // Visibility is set explicitly because applyLayoutConstraints sets the subtitle to
            // GONE, and reapplying this arrangement brings it back.
            visibility = View.VISIBLE

            // Tying both the start and the end to the title gives the subtitle exactly the title's
            // horizontal extent.
            applyAll(
                withMargin(connectTo(Side.TOP to Side.BOTTOM, titleView), 2.dp),
                connectTo(Side.START to Side.START, titleView),
                connectTo(Side.END to Side.END, titleView)
            )
        }

        plusBadgeView {
            width = ConstraintSet.WRAP_CONTENT
            height = 22.dp

            // The badge's start aligns with the subtitle's start, so it lines up with the text
            // column rather than the avatar.
            applyAll(
                withMargin(connectTo(Side.TOP to Side.BOTTOM, subtitleView), 6.dp),
                connectTo(Side.START to Side.START, subtitleView)
            )
        }

        spacerView {
            width = ConstraintSet.MATCH_CONSTRAINT
            height = ConstraintSet.MATCH_CONSTRAINT
            applyAll(withMargin(connectTo(Side.TOP to Side.BOTTOM, plusBadgeView), 16.dp))
        }
    }

    /**
     * The whole row is clickable with a ripple background, and children are clipped to the
     * padding.
     */
    override fun ConstraintLayout.styleLayout() {
        isClickable = true
        backgroundResource = R.drawable.passport_roundabout_ripple
        clipToPadding = true
    }

    /**
     * Установка constraint полей по умолчанию
     */
    fun applyBaseConstraints() {
        // Re-runs applyItemConstraints on root, which is how the row returns to the stacked
        // arrangement after applyLayoutConstraints.
        root.applyConstraints {
            applyItemConstraints()
        }
    }

    /**
     * Констрейнты, где заголовок выровнен по аватару, а подзаголовок скрыт
     */
    fun applyLayoutConstraints() {
        root.applyConstraints {
            avatarView {
                width = RoundaboutSizes.avatarSize
                height = RoundaboutSizes.avatarSize

                // Unlike the base arrangement, the avatar is also anchored 16dp above the parent's
                // bottom.
                applyAll(
                    withMargin(connect(Side.TOP to Side.TOP, parent), 16.dp),
                    withMargin(connect(Side.START to Side.START, parent), RoundaboutSizes.textMargin),
                    withMargin(connect(Side.BOTTOM to Side.BOTTOM, parent), 16.dp)
                )
            }

            titleView {
                width = ConstraintSet.MATCH_CONSTRAINT
                height = ConstraintSet.WRAP_CONTENT

                // The title is wrap-content and tied to the avatar's top with 0 and its bottom
                // with 4dp, so it centres in the avatar height minus 4dp. That places it 2dp above
                // the avatar's vertical centre.
                applyAll(
                    withMargin(connectTo(Side.TOP to Side.TOP, avatarView), 0),
                    withMargin(connectTo(Side.BOTTOM to Side.BOTTOM, avatarView), 4.dp),
                    withMargin(connectTo(Side.START to Side.END, avatarView), 16.dp),
                    withMargin(connect(Side.END to Side.END, parent), 16.dp)
                )
            }

            subtitleView {
                visibility = View.GONE
            }

            plusBadgeView {
                width = ConstraintSet.WRAP_CONTENT
                height = 22.dp

                // The badge top is offset from the avatar top by plusBadgeTopMargin, and its start
                // aligns with the title since the subtitle is gone.
                applyAll(
                    withMargin(connectTo(Side.TOP to Side.TOP, avatarView), RoundaboutSizes.plusBadgeTopMargin),
                    connectTo(Side.START to Side.START, titleView)
                )
            }

            spacerView {
                width = ConstraintSet.MATCH_CONSTRAINT
                height = ConstraintSet.MATCH_CONSTRAINT
                applyAll(withMargin(connectTo(Side.TOP to Side.BOTTOM, plusBadgeView), 16.dp))
            }
        }
    }

    /**
     * Сбрасывает constraints всех дочерних view
     */
    fun clearChildConstraints() {
        root.applyConstraints {
            // Clears every current child of root inside a single applyConstraints block, so no
            // child keeps constraints from the previous arrangement.
            root.children.forEach {
                it {
                    clear()
                }
            }
        }
    }
}
