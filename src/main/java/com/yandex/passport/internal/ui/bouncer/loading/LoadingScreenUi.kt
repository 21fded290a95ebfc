/*
 * Builds a loading screen: a vertical, centered LinearLayout holding a progress bar, an error
 * message and a back button. The three child views are made by property initializers while the
 * object is constructed, each offered to the UI as a ViewAddable. createView then runs later,
 * creating the container and giving each child its layout params. The error text and button start
 * fully transparent. applyLayout only sets the container's background.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.common.ui.ThemeColors
import com.yandex.passport.common.ui.view.FancyProgressBar
import factory.ComponentUi
import factory.UiContext
import factory.ViewAddable
import factory.backgroundColor
import factory.textRes
import factory.wrapWithTheme
import ui.wrappers.LinearLayoutView
import utils.DimensionUtils

internal class LoadingScreenUi(activity: Activity) : ComponentUi<LinearLayout>(activity) {

    /**
     * Built through the unstyled factory path because both style values are 0. Since it exists
     * before createView runs, createView only sizes and places it.
     */
    private val progressBar: FancyProgressBar =
        ProgressBarViewFactory.createProgressBar(wrapWithTheme(ctx, 0), 0, 0).also { view ->
            // Hands the created view over when this UI collects its views
            val ui: Any = this
            if (ui is ViewAddable) {
                ui.add(view)
            }
        }

    /**
     * TextViewFactory's unstyled path makes this an AppCompatTextView.
     */
    val errorText = TextViewFactory.createTextView(wrapWithTheme(ctx, 0), 0, 0).also { view ->
        val ui: Any = this
        if (ui is ViewAddable) {
            ui.add(view)
        }
    }.apply {
        textRes = R.string.passport_webview_coonection_lost_error_text
        textSize = 16f
        setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorPrimary))
        // Lets the message wrap onto several lines; the button below is forced to a single line
        // instead.
        isSingleLine = false
        gravity = Gravity.CENTER
        // At alpha 0 the message is fully transparent but still measured and laid out.
        alpha = 0f
    }

    val backButton = ButtonViewFactory.createButton(wrapWithTheme(ctx, 0), 0, 0).also { view ->
        val ui: Any = this
        if (ui is ViewAddable) {
            ui.add(view)
        }
    }.apply {
        textRes = R.string.passport_webview_back_button_text
        textSize = 16f
        setTextColor(ThemeColors.resolveColor(context, android.R.attr.textColorPrimary))
        // Color int 0 is fully transparent, which removes the button's background fill.
        backgroundColor = 0
        isSingleLine = true
        isAllCaps = false
        // The first call sets only the top padding to 14dp. The second call sets the bottom to
        // 14dp and reads paddingTop again, so the new top is kept.
        setPadding(paddingLeft, DimensionUtils.dp(14), paddingRight, paddingBottom)
        setPadding(paddingLeft, paddingTop, paddingRight, DimensionUtils.dp(14))
        gravity = Gravity.CENTER
        alpha = 0f
    }

    override fun UiContext.createView(): LinearLayout {
        val layout = LinearLayoutView(wrapWithTheme(this.ctx, 0), 0, 0)
        if (this is ViewAddable) {
            add(layout)
        }
        with(layout) {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            initView(progressBar) {
                // The params are cast to LinearLayout.LayoutParams, and the cast throws
                // ClassCastException if createLayoutParams returns any other type.
                val params = createLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                (params as LinearLayout.LayoutParams).apply {
                    // Overrides the WRAP_CONTENT defaults with a fixed 50dp square.
                    width = DimensionUtils.dp(50)
                    height = DimensionUtils.dp(50)
                }
                layoutParams = params
            }
            initView(errorText) {
                val params = createLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                (params as LinearLayout.LayoutParams).apply {
                    // Full width, so centered text wraps within the container's width.
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                layoutParams = params
            }
            initView(backButton) {
                val params = createLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                (params as LinearLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                layoutParams = params
            }
        }
        return layout
    }

    override fun LinearLayout.applyLayout() {
        // -1 is the color int 0xFFFFFFFF, which is opaque white.
        backgroundColor = -1
    }
}
