/*
 * Base bottom sheet dialog fragment that adjusts the material sheet around the fragment's view. In
 * landscape it opens the sheet fully and treats collapsing or hiding it as a cancel; it also
 * clears the container's background, and expand opens the sheet fully on demand. Every behavior
 * lookup goes through findBottomSheetBehavior, which reads the dialog's design_bottom_sheet frame.
 */
package com.yandex.passport.internal.ui.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.yandex.passport.R
import com.yandex.passport.legacy.ViewUtils

internal open class PassportBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Returns null when the fragment has no dialog, but throws if a dialog exists without the
     * sheet frame.
     */
    private fun findBottomSheetBehavior(): BottomSheetBehavior<FrameLayout>? {
        return (dialog as BottomSheetDialog?)?.let {
            val bs = it.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bs)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (ViewUtils.isLandscape(view)) {
            // Deferred to the view's message queue so the lookup runs after the current creation
            // pass; the elvis return covers a dialog that is gone by then.
            view.post {
                val behavior = findBottomSheetBehavior() ?: return@post
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                // Collapsing or hiding the sheet cancels the dialog
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                            // Calls the fragment's own cancel hook directly, so subclasses
                            // overriding onCancel react to the sheet being swiped down.
                            onCancel(dialog!!)
                        }
                    }

                    // Drag progress needs no handling.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            }
        }
    }

    /**
     * The fragment view's parent is the sheet container; making it transparent leaves only the
     * fragment layout's own background visible.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        /** remove stupid design background */
        (view!!.parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Does nothing when the fragment has no dialog.
     */
    fun expand() {
        findBottomSheetBehavior()?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
