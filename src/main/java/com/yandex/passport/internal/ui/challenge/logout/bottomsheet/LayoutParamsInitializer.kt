/*
 * Gives a view LinearLayout parameters that fill the parent's height, take a weighted share of
 * leftover width and add a 16dp start margin.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import dsl.DimensionUtils

import ui.wrappers.LinearLayoutView
import ui.wrappers.setStartMargin

import functions.BundleFunction

internal class LayoutParamsInitializer(
    private val layout: LinearLayoutView
) : BundleFunction {

    fun applyLayoutParams(view: View) {
        // The WRAP_CONTENT sizes are overwritten below. The result must be a
        // LinearLayout.LayoutParams, or the cast throws.
        val lp = layout.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        (lp as LinearLayout.LayoutParams).apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // Width 0 with weight 1 lets the parent split leftover width by weight, so two such
            // siblings get half each.
            width = 0
            weight = 1f
            setStartMargin(DimensionUtils.dp(16))
        }
        view.layoutParams = lp
    }

    override fun invoke(it: Any?) {
        // Throws if the argument is not a View.
        applyLayoutParams(it as View)
    }
}
