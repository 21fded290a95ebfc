/*
 * Builds a vertical, centred status panel holding a progress indicator, an icon, a title and a
 * back button. The constructor creates the four children through the create* factory functions,
 * each with style pair (0, 0), so the icon is an AppCompatImageView, the title an
 * AppCompatTextView and the button a plain Button. When the component is a ViewAddable, each child
 * is added as soon as it is made. layout() then builds the LinearLayout root and gives the
 * children LinearLayout params in creation order. The icon and title start hidden, while the
 * progress bar and button stay visible.
 */
package com.yandex.passport.sloth.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.passport.common.ui.themeColor
import com.yandex.passport.common.ui.view.FancyProgressBar
import com.yandex.passport.sloth.ui.string.StringKey
import com.yandex.passport.sloth.ui.string.StringRepository
import dimension.DimensionUtils
import factory.ComponentUi
import factory.LayoutBuilder
import factory.ViewAddable
import factory.applyBackgroundColor
import factory.applyText
import factory.wrapContext
import ui.wrappers.LinearLayoutView

/**
 * stringRepository is read in init to supply the resource id of the back button's label.
 */
class ProgressStatusView(context: Context, private val stringRepository: StringRepository) : ComponentUi<LinearLayout>(context) {
    val progress: FancyProgressBar
    val icon: ImageView
    val title: TextView
    val backButton: Button

    init {
        // When this UI collects its children, every created view is handed to it right away.
        val builder: Any = this
        // The ViewAddable check is done once, and the four creation steps below share its result.
        val addsViews = builder is ViewAddable

        val progressFactory: (Context, Int, Int) -> View = ::createFancyProgressBar
        // wrapContext(ctx, 0) and the zero style pair send createFancyProgressBar down its
        // unstyled path. The reference is typed to return View, so the result is cast back before
        // it is stored.
        val progressView = progressFactory(wrapContext(ctx, 0), 0, 0)
        if (addsViews) (builder as ViewAddable).addView(progressView)
        progress = progressView as FancyProgressBar

        val iconFactory: (Context, Int, Int) -> View = ::createImageView
        val iconView = iconFactory(wrapContext(ctx, 0), 0, 0)
        if (addsViews) (builder as ViewAddable).addView(iconView)
        // The icon starts GONE, so it takes no space in the vertical layout until its visibility
        // changes. FIT_CENTER scales the drawable to fit the view while keeping its aspect ratio.
        icon = (iconView as ImageView).apply {
            visibility = View.GONE
            setImageResource(DrawableIds.statusIcon)
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        val titleFactory: (Context, Int, Int) -> View = ::createTextView
        val titleView = titleFactory(wrapContext(ctx, 0), 0, 0)
        if (addsViews) (builder as ViewAddable).addView(titleView)
        // The title also starts GONE. Setting isSingleLine to false lets long status text wrap,
        // and Gravity.CENTER centres the text both horizontally and vertically.
        title = (titleView as TextView).apply {
            visibility = View.GONE
            textSize = 16f
            setTextColor(this.context.themeColor(android.R.attr.textColorPrimary))
            isSingleLine = false
            gravity = Gravity.CENTER
        }

        val buttonFactory: (Context, Int, Int) -> View = ::createButton
        val buttonView = buttonFactory(wrapContext(ctx, 0), 0, 0)
        if (addsViews) (builder as ViewAddable).addView(buttonView)
        // Like the progress bar, the button keeps the default VISIBLE state, unlike the icon and
        // the title.
        backButton = (buttonView as Button).apply {
            applyText(stringRepository.getStringId(StringKey.BACK_BUTTON))
            textSize = 16f
            setTextColor(this.context.themeColor(android.R.attr.textColorSecondary))
            isSingleLine = true
            isAllCaps = false
            setBackgroundColor(this.context.themeColor(android.R.attr.selectableItemBackground))
            // The first call changes only the top padding to 14 dp. The second reads paddingTop
            // back, now 14 dp, and changes only the bottom. The button ends with 14 dp above and
            // below, and left and right keep their earlier values.
            setPadding(paddingLeft, DimensionUtils.dp(14), paddingRight, paddingBottom)
            setPadding(paddingLeft, paddingTop, paddingRight, DimensionUtils.dp(14))
            gravity = Gravity.CENTER
        }
    }

    /**
     * Creates the root as a vertical, centred LinearLayoutView and adds it when the builder is a
     * ViewAddable. It then sets params on each child in the same order the children were created.
     */
    override fun LayoutBuilder.layout(): LinearLayout {
        val root = LinearLayoutView(wrapContext(this.ctx, 0), 0, 0)
        if (this is ViewAddable) addView(root)

        root.orientation = LinearLayout.VERTICAL
        root.gravity = Gravity.CENTER

        root.applyBackgroundColor(-1)

        with(root) {
            progress {
                // The params are cast to LinearLayout.LayoutParams so width and height can be set;
                // another type would throw ClassCastException. The WRAP_CONTENT arguments are then
                // overwritten, making the progress bar a fixed square of 50 by 50 dp.
                val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val linearParams = params as LinearLayout.LayoutParams
                linearParams.width = DimensionUtils.dp(50)
                linearParams.height = DimensionUtils.dp(50)
                layoutParams = params
            }

            icon {
                val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val linearParams = params as LinearLayout.LayoutParams
                // The icon, title and button fill the root's width and wrap their content height.
                // With the root's CENTER gravity, the visible children sit in the vertical middle
                // of a taller root.
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }

            title {
                val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val linearParams = params as LinearLayout.LayoutParams
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }

            backButton {
                val params = createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val linearParams = params as LinearLayout.LayoutParams
                linearParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                layoutParams = params
            }
        }

        return root
    }
}
