/*
 * Builds the add-account row of the roundabout account list: a horizontal LinearLayout holding an
 * add icon followed by the localized add-account title. The title TextView is created and styled
 * when the item is constructed. The layout and icon are built in createView, which places the icon
 * first and the title after it. updateView only applies the ripple background.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.RoundaboutSizes
import com.yandex.passport.internal.ui.bouncer.roundabout.TextStyles
import factory.ComponentUi
import factory.UiContext
import factory.ViewAddable
import factory.backgroundResource
import factory.textResource
import factory.wrapContext
import util.dp
import ui.wrappers.LinearLayoutView
import wrappers.endMargin
import wrappers.startMargin
import wrappers.verticalMargin

internal class AddAccountItem(context: Context) : ComponentUi<LinearLayout>(context) {
    /**
     * Built with both style ids zero, so TextViewFactory returns an AppCompatTextView.
     */
    val title: TextView = TextViewFactory.createTextView(wrapContext(ctx, 0), 0, 0).also { view ->
        // The UI itself may collect the views created in it
        val ui: Any = this
        // The check runs at runtime against this object, so the view is registered only when the
        // UI implements ViewAddable.
        if (ui is ViewAddable) ui.add(view)
    }.apply {
        id = R.id.passport_roundabout_add_new_title
        TextStyles.primaryStyle.applyTo(this)
        textResource = R.string.passport_acc_list_add_new_account
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
    }

    override fun UiContext.createView(): LinearLayout {
        val layout = LinearLayoutView(wrapContext(this.ctx, 0), 0, 0)
        if (this is ViewAddable) add(layout)
        layout.orientation = LinearLayout.HORIZONTAL

        val image = ImageViewFactory.createImageView(wrapContext(layout.ctx, 0), 0, 0)
        layout.add(image)
        (image as ImageView).apply {
            setImageResource(R.drawable.passport_icon_add_account)
            setPaddingRelative(paddingStart, paddingTop, 4.dp, paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, 4.dp)
            // Width and height are then replaced by the icon size, so the WRAP_CONTENT values
            // passed here do not survive.
            layoutParams = (layout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                width = RoundaboutSizes.getIconSize()
                height = RoundaboutSizes.getIconSize()

                startMargin = RoundaboutSizes.getMargin()
                endMargin = 16.dp
                verticalMargin = 16.dp
            }
        }

        with(layout) {
            title {
                layoutParams = (layout.createLayoutParams(WRAP_CONTENT, WRAP_CONTENT) as LinearLayout.LayoutParams).apply {
                    width = WRAP_CONTENT
                    // Full row height with CENTER_VERTICAL gravity centers the text against the
                    // icon's height plus its 16dp vertical margins.
                    height = MATCH_PARENT
                }
            }
        }
        return layout
    }

    override fun LinearLayout.updateView() {
        backgroundResource = R.drawable.passport_roundabout_ripple
    }
}
