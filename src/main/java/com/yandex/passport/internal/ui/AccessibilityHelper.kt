/*
 * Wraps Android accessibility calls on views that may be null, to move accessibility focus, send
 * focus events and speak text; each function does nothing when the view is null.
 */
package com.yandex.passport.internal.ui

import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

internal object AccessibilityHelper {
    /**
     * Sends the focused event first, then speaks the view's current text.
     */
    fun announceText(view: TextView?) {
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
        view?.announceForAccessibility(view.text)
    }

    /**
     * Performs the focus action, then sends a focused event for the same view.
     */
    fun focusView(view: View?) {
        view?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
    }

    fun announceMessage(view: View?, message: CharSequence) {
        view?.announceForAccessibility(message)
    }

    fun sendFocusEvent(view: View?) {
        view?.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED)
    }
}
