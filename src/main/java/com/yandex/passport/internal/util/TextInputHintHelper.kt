package com.yandex.passport.internal.util

import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textfield.TextInputLayout

/**
 * Disables hints in [TextInputLayout] on devices matched by [DeviceUtils.isMeizuDevice] below Android P.
 */
object TextInputHintHelper {

    /**
     * Disables hints for all [TextInputLayout] views in a view hierarchy rooted at [view].
     * @param view root view
     */
    @JvmStatic
    fun disableTextInputHints(view: View) {
        // Only matching devices below Android P are affected; elsewhere the hierarchy is left as
        // is.
        if (DeviceUtils.isMeizuDevice() && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            disableHintsRecursively(view)
        }
    }

    private fun disableHintsRecursively(v: View) {
        // Recursion stops at a TextInputLayout, so its own children are never visited.
        if (v is TextInputLayout) {
            v.isHintEnabled = false
        } else if (v is ViewGroup) {
            for (i in 0 until v.childCount) {
                val child = v.getChildAt(i)
                disableHintsRecursively(child)
            }
        }
    }
}
