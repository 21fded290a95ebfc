package com.yandex.passport.internal.ui.util

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Is used to trigger an action on "done" IME action in the keyboard.
 *
 * @param listener is called when the user presses "done" inside the keyboard.
 */
internal class ImeDoneActionListener(
    private val listener: () -> Unit
) : TextView.OnEditorActionListener {

    /**
     * Consumes only IME_ACTION_DONE. Any other action returns false, so default editor handling
     * still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            listener()
            return true
        }

        return false
    }
}
