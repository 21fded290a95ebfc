/*
 * Makes a TextView fill its parent: it requests FrameLayout layout parameters from h, overwrites
 * both sizes with MATCH_PARENT and assigns them to the view, all exposed as a plain (TextView) ->
 * Unit function.
 */
package com.yandex.passport.internal.flags.experiments

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ui.wrappers.FrameLayoutView

internal class MatchParentTextViewAction(
        private val h: FrameLayoutView
) : (TextView) -> Unit {
    private fun applyMatchParent(view: TextView) {
        (h.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as FrameLayout.LayoutParams).apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }.let { params ->
            view.layoutParams = params
        }
    }

    override fun invoke(p1: TextView) {
        applyMatchParent(p1)
    }
}
