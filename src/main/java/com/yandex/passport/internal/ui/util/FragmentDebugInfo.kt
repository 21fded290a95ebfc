/*
 * Renders a fragment's lifecycle and visibility flags as name = value lines for debugging;
 * trimIndent strips the shared leading indentation.
 */
package com.yandex.passport.internal.ui.util

import androidx.fragment.app.Fragment

internal object FragmentDebugInfo {

    @JvmStatic
    fun Fragment.toDebugString(): String {
        return """
        isAdded = $isAdded,
        isDetached = $isDetached,
        isHidden = $isHidden,
        isInLayout = $isInLayout,
        isRemoving = $isRemoving,
        isResumed = $isResumed,
        isStateSaved = $isStateSaved,
        isVisible = $isVisible,
    """.trimIndent()
    }
}
