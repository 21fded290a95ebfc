/*
 * Builds the loading screen as a vertical, centered LinearLayout that holds a 50dp progress
 * indicator above a full-width button, and exposes both views as progress and button for the slab
 * contract. Both views are created and styled while the object is constructed, and each starts
 * fully transparent. createLayout later places them into a new LinearLayoutView and sets their
 * sizes.
 */
package com.yandex.passport.internal.ui.bouncer.loading

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.common.ui.view.FancyProgressBar
import factory.ComponentUi
import factory.ImageContext
import factory.ViewAddable
import factory.applyBackground
import factory.applyTextColor
import factory.bind
import factory.wrapContext
import units.dp
import ui.wrappers.LinearLayoutView

internal open class BouncerLoadingView(activity: Activity) : ComponentUi<LinearLayout>(activity), AbstractLoadingSlab.SlabView<LinearLayout> {
    /**
     * The factory is called with zero style values, so it takes its unstyled path. The cast throws
     * ClassCastException if the result is not a FancyProgressBar.
     */
    override val progress: FancyProgressBar = (ProgressViewFactory.invoke(wrapContext(ctx, 0), 0, 0) as FancyProgressBar).also {
        // Attach the new view when this UI collects its children itself
        if (this is ViewAddable) addView(it)
    }.apply {
        setColor(Color.WHITE)
        alpha = 0f
    }

    override val button: Button = (ButtonViewFactory.invoke(wrapContext(ctx, 0), 0, 0) as Button).also {
        if (R.id.button_back != View.NO_ID) it.id = R.id.button_back
        if (this is ViewAddable) addView(it)
    }.apply {
        bind(R.string.passport_webview_back_button_text)
        textSize = 16f
        applyTextColor(Color.parseColor("#7affffff"))
        applyBackground(0)
        setSingleLine(true)

        isAllCaps = false
        // Each setPadding call rereads the current padding, so together the two calls set top and
        // bottom to 14dp while left and right keep their existing values.
        setPadding(paddingLeft, 14.dp(), paddingRight, paddingBottom)
        setPadding(paddingLeft, paddingTop, paddingRight, 14.dp())
        gravity = Gravity.CENTER
        // Alpha 0 hides the button, but under standard View behavior it still takes layout space
        // and still receives touches.
        alpha = 0f
    }

    override fun createLayout(imageContext: ImageContext): LinearLayout =
        LinearLayoutView(wrapContext(imageContext.ctx, 0), 0, 0).apply {
            if (imageContext is ViewAddable) imageContext.addView(this)
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            initView(progress) {
                layoutParams = createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                    (it as LinearLayout.LayoutParams).apply {
                        width = 50.dp()
                        height = 50.dp()
                    }
                }
            }
            initView(button) {
                layoutParams = createLayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                    (it as LinearLayout.LayoutParams).apply {
                        // MATCH_PARENT stretches the button across the layout's full width, and
                        // its height follows its text plus the 14dp top and bottom padding.
                        width = MATCH_PARENT
                        height = WRAP_CONTENT
                    }
                }
            }
        }
}
