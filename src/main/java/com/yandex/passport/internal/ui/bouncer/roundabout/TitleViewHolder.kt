/*
 * The holder creates a TitleViewFactory from the activity and exposes it as its factory. The
 * factory's createView builds a TextView and attaches it when built inside a ViewAddable. It then
 * sets a bold 24sp primary-colored font and the passport_accounts string.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.yandex.passport.R
import factory.AnkoContext
import factory.ComponentUi
import factory.UiComponent
import factory.ViewAddable
import factory.createView
import factory.setFontRes
import factory.setTextColorRes
import factory.setTextRes
import factory.wrapContext
import app.slab.BaseSlab

class TitleViewHolder(activity: Activity) : BaseSlab<TextView, UiComponent<TextView>>() {

    override val factory: UiComponent<TextView> = TitleViewFactory(activity)

    class TitleViewFactory(context: Context) : ComponentUi<TextView>(context) {
        override fun AnkoContext.createView(): TextView {
            // The explicit (Context, Int, Int) type picks which createView overload the reference
            // binds to. The view is then built with zero passed for the wrapped context and both
            // ints.
            val viewFactory: (Context, Int, Int) -> TextView = ::createView
            val view = viewFactory(wrapContext(ctx, 0), 0, 0)
            // Attach to the parent when built inside a container
            if (this is ViewAddable) {
                addView(view)
            }
            return view.apply {
                setTextSize(24f)
                setTextColorRes(R.color.passport_roundabout_text_primary)
                setFontRes(R.font.ya_bold)
                setTextRes(R.string.passport_accounts)
            }
        }
    }

}
