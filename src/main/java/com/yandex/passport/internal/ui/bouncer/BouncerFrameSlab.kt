/*
 * Builds a frame layout that hosts a single slot view wrapped in a SlabBinding. The binding is
 * created at construction, and createView later places that same slot view into a new frame, sized
 * to fill it. getBinding hands out the binding.
 */
package com.yandex.passport.internal.ui.bouncer

import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import factory.AnkoContext
import factory.ComponentUi
import factory.ViewAddable
import factory.themed
import slab.SlabBinding
import slab.SlotView
import ui.wrappers.FrameLayoutView

internal class BouncerFrameSlab(activity: BouncerActivity) : ComponentUi<FrameLayout>(activity) {

    private val slabBinding: SlabBinding

    init {
        val slotView = factory.createView<SlotView>(ctx.themed(0), 0, 0)
        // the ui itself may hold views; only then the slot is attached to it
        val self: Any = this
        if (self is ViewAddable) {
            self.addChild(slotView)
        }
        // The binding is fixed in init, before createView can run, so createView and getBinding
        // always refer to the same slot view.
        slabBinding = SlabBinding(slotView)
    }

    override fun AnkoContext<*>.createView(): FrameLayout {
        val frame = FrameLayoutView(ctx.themed(0), 0, 0)
        if (this is ViewAddable) {
            addChild(frame)
        }
        val content = slabBinding.view
        frame.addChild(content)
        // Layout params come from the frame after the child is added, so the content fills the
        // frame in both width and height.
        content.layoutParams = frame.createLayoutParams(MATCH_PARENT, MATCH_PARENT)
        return frame
    }

    fun getBinding(): SlabBinding = slabBinding
}
