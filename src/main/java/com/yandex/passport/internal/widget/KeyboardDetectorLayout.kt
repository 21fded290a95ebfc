/*
 * Guesses whether the soft keyboard is open from how much shorter this layout is than the root
 * view. It checks before every draw and tells the listeners whenever that height gap changes.
 */
package com.yandex.passport.internal.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.passport.legacy.ViewUtils

internal class KeyboardDetectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var keyboardHeight = 0
    private val listeners = ArrayList<((Boolean) -> Unit)>()
    private var isKeyboardOpen = false

    init {
        // When the gap has changed, returning false cancels this draw pass and requestLayout asks
        // for a fresh pass with the new state.
        viewTreeObserver.addOnPreDrawListener {
            val response = updateKeyboardState()
            if (response) {
                requestLayout()
            }
            !response
        }
    }

    private fun updateKeyboardState(): Boolean {
        val realHeight = measuredHeight
        val heightDiff = rootView.height - realHeight
        val magicIndent =
            ViewUtils.dpToPx(context, if (ViewUtils.isLandscape(this@KeyboardDetectorLayout)) 140 else 200)
        val response = keyboardHeight != heightDiff
        // Example: a 2000 px root and a 1200 px layout give a gap of 800; if the portrait
        // threshold converts to 400 px, the keyboard counts as open.
        val isOpen = heightDiff > magicIndent
        keyboardHeight = heightDiff
        isKeyboardOpen = isOpen
        if (response) {
            notifyListeners(isOpen)
        }
        return response
    }

    private fun notifyListeners(keyboardOpen: Boolean) {
        isKeyboardOpen = keyboardOpen
        listeners.forEach { l -> l(keyboardOpen) }
    }

    fun addKeyboardListener(listener: ((Boolean) -> Unit)) {
        // A new listener is called at once with the last known state.
        listeners.add(listener).also { listener(isKeyboardOpen) }
    }

    // Intentionally does not lay out children.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {}

    // Intentionally draws nothing.
    @SuppressLint("MissingSuperCall")
    override fun draw(canvas: Canvas) {}

    companion object
}
