/*
 * Shows a phonish account title row: an icon on the start side and a single-line title filling the
 * rest of a horizontal LinearLayout. The constructor builds and styles both children through the
 * image and text factories. createView later places them in a new layout with their own params, so
 * the children must exist before createView runs. applyRipple gives the row its touch ripple
 * background.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import com.yandex.passport.internal.ui.bouncer.roundabout.TextStyles
import factory.AnkoContext
import factory.ComponentUi
import factory.ViewAddable
import factory.setRippleBackground
import factory.wrapContext
import ui.wrappers.LinearLayoutView
import wrappers.endMargin
import wrappers.startMargin
import wrappers.verticalMargin
import utils.dp

class PhonishTitleItem(context: Context) : ComponentUi<LinearLayout>(context) {
    private val icon: ImageView

    val title: TextView

    init {
        // True only when this item itself implements ViewAddable; otherwise the children are not
        // attached here.
        val addable = (this as Any) is ViewAddable

        val iconView: View = ImageViewFactory(wrapContext(ctx, 0), 0, 0)
        if (addable) {
            (this as ViewAddable).addView(iconView)
        }
        icon = (iconView as ImageView).apply {
            setImageResource(R.drawable.passport_icon_user_unknown)
            // The relative call sets the end padding to 4dp, then setPadding sets the bottom to
            // 4dp. Each call passes the current values for the other sides, so those sides are
            // kept.
            setPaddingRelative(paddingStart, paddingTop, 4.dp, paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, 4.dp)
        }

        val titleView: View = TextViewFactory(wrapContext(ctx, 0), 0, 0)
        if (addable) {
            (this as ViewAddable).addView(titleView)
        }
        title = (titleView as TextView).apply {
            id = R.id.passport_roundabout_phonish_title
            TextStyles.primaryStyle.applyTo(this)
            ellipsize = TextUtils.TruncateAt.END
            setSingleLine(true)
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }
    }

    override fun AnkoContext.createView(): LinearLayout {
        val layout = LinearLayoutView(wrapContext(this.ctx, 0), 0, 0)
        if (this is ViewAddable) {
            this.addView(layout)
        }
        layout.orientation = LinearLayout.HORIZONTAL
        layout.initView(icon) {
            // The -2 values stand for WRAP_CONTENT and are immediately replaced by a fixed square
            // of RoundaboutSizes.iconSize.
            val params = layout.layoutParams(-2, -2)
            (params as LinearLayout.LayoutParams).apply {
                width = RoundaboutSizes.iconSize
                height = RoundaboutSizes.iconSize
                startMargin = RoundaboutSizes.iconStartMargin
                endMargin = 16.dp
                verticalMargin = 16.dp
            }
            layoutParams = params
        }

        layout.initView(title) {
            val params = layout.layoutParams(-2, -2)
            (params as LinearLayout.LayoutParams).apply {
                // -1 is MATCH_PARENT, so the title spans the row's height and CENTER_VERTICAL
                // centres its text vertically. Width 0 with weight 1 gives it all horizontal space
                // the icon leaves. Example: in a row W wide, the title gets W minus iconSize, the
                // icon start margin, 16dp icon end margin and its own 16dp end margin.
                height = -1
                width = 0
                weight = 1f
                endMargin = 16.dp
            }
            layoutParams = params
        }
        return layout
    }

    override fun LinearLayout.applyRipple() {
        setRippleBackground(R.drawable.passport_roundabout_ripple)
    }
}
