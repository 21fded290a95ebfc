/*
 * Creates a slot view at construction, exposes it through slot, and nests it inside an 8 dp padded
 * frame with the roundabout background color. buildView then wraps that frame in a
 * ScrollContainerView via wrapInContainer, so it relies on init having set container.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ScrollView
import com.yandex.passport.R
import factory.ComponentUi
import factory.LayoutBuilder
import factory.ViewAddable
import factory.createView
import factory.setBackgroundColorResource
import factory.withTheme
import slab.SlotHolder
import slab.SlotView
import units.dp
import wrappers.PaddedFrameLayout

class RoundaboutSlabView(activity: Activity) : ComponentUi<ViewGroup>(activity) {
    val slot: SlotHolder
    private val container: ScrollView

    init {
        val slotFactory: (Context, Int, Int) -> SlotView = ::createView
        val slotView = slotFactory(ctx.withTheme(0), 0, 0)
        // Views are handed to the enclosing builder when this UI collects its children itself
        if (this is ViewAddable) addToParent(slotView)
        slot = SlotHolder(slotView)

        val frame = PaddedFrameLayout(ctx.withTheme(0), 0, 0)
        if (this is ViewAddable) addToParent(frame)
        val padding = dp(8)
        frame.setPadding(padding, padding, padding, padding)
        frame.setBackgroundColorResource(R.color.passport_roundabout_background)

        val slotRoot = slot.view
        // The factory ignores its arguments and returns the slot's existing view, so the frame
        // adopts that view instead of creating a new one.
        val contentFactory = { _: Context, _: Int, _: Int -> slotRoot }
        val content = contentFactory(frame.ctx.withTheme(0), 0, 0)
        frame.addToParent(content)
        // Layout params already set on the content are kept; only when none are set does it get
        // full width and wrapped height.
        content.layoutParams = content.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        container = frame
    }

    override fun LayoutBuilder.buildView(): ViewGroup {
        return ctx.wrapInContainer(container)
    }
}
