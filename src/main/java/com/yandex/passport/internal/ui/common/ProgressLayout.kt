/*
 * Builds a vertical LinearLayout with the roundabout background color that centers one
 * FancyProgressBar tinted with the primary text color. The bar is created once, during
 * construction, through ViewFactory, and createView places it in the layout at a fixed 50 dp
 * square.
 */
package com.yandex.passport.internal.ui.common

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import com.yandex.passport.R
import com.yandex.passport.common.ui.view.FancyProgressBar
import factory.ComponentUi
import factory.ViewAddable
import factory.ViewBuilder
import factory.backgroundResource
import factory.withTheme
import units.dp
import ui.wrappers.LinearLayoutView

internal open class ProgressLayout(activity: Activity): ComponentUi<LinearLayout>(activity) {

    /**
     * Both style arguments are zero, so ViewFactory takes its unstyled path; the cast throws
     * ClassCastException if it returns anything but a FancyProgressBar.
     */
    private val progressBar = (ViewFactory.invoke(withTheme(ctx, 0), 0, 0).also {
        if (this is ViewAddable) this.addToParent(it)
    } as FancyProgressBar).apply {
        setColorResource(R.color.passport_roundabout_text_primary)
    }

    override fun ViewBuilder.createView(): LinearLayout {
        val layout = LinearLayoutView(withTheme(ctx, 0), 0, 0)
        if (this is ViewAddable) this.addToParent(layout)
        layout.orientation = LinearLayout.VERTICAL
        layout.backgroundResource = R.color.passport_roundabout_background
        layout.gravity = Gravity.CENTER
        layout.include(progressBar) {
            val params = layout.createLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            (params as LinearLayout.LayoutParams).apply {
                // The WRAP_CONTENT values passed above are overwritten here with 50 dp.
                width = 50.dp
                height = 50.dp
            }
            layoutParams = params
        }
        return layout
    }
}
