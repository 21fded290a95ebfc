/*
 * Builds the list row that offers to add a new account: a centered, medium-style title with an
 * account drawable, placed full width inside a frame. The title view is created once, when the
 * object is constructed. Each call to layout builds a new frame around that title.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout.items

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.ui.bouncer.roundabout.TextStyles
import dimens.DimensionUtils
import factory.AnkoContext
import factory.AnkoInternals
import factory.ComponentUi
import factory.ViewAdder
import factory.ViewExtensions
import ui.wrappers.FrameLayoutView

class AddNewAccountItem(context: Context) : ComponentUi<FrameLayout>(context) {

    /**
     * Neither a style attribute nor a style resource is given, so createView returns an
     * AppCompatTextView for this TextView request.
     */
    val titleView: TextView = run {
        val viewFactory: (Context, Int, Int) -> TextView = ::createView
        val view = viewFactory(AnkoInternals.wrapContextIfNeeded(ctx, 0), 0, 0)
        // A ui that collects its children gets the new view handed over.
        val self: Any = this
        if (self is ViewAdder) {
            self.add(view)
        }
        view.apply {
            ViewExtensions.setDrawableResource(this, R.drawable.passport_roundabout_account)
            id = R.id.passport_roundabout_add_new_title
            TextStyles.mediumStyle.applyTo(this)
            ViewExtensions.setTextResource(this, R.string.passport_acc_list_add_new_account)
            gravity = Gravity.CENTER
        }
    }

    override fun layout(ui: AnkoContext<*>): FrameLayout {
        val frame = FrameLayoutView(AnkoInternals.wrapContextIfNeeded(ui.ctx, 0), 0, 0)
        // The frame is attached only when the context collects its children; otherwise it is just
        // returned.
        if (ui is ViewAdder) {
            ui.add(frame)
        }
        with(frame) {
            titleView {
                // Starts from wrap-content defaults and then widens to the parent's width, so the
                // centered text spans the whole row.
                layoutParams = frame.defaultLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                // Keeps the row at least 56 dp tall even when the title is one short line.
                minHeight = DimensionUtils.dp(56)
            }
        }
        return frame
    }
}
