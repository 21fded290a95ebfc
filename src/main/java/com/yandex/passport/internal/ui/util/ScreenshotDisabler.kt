package com.yandex.passport.internal.ui.util

import android.app.Activity
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Prevents screenshots while the text of [editText] is shown without a
 * transformation method, e.g. a password made visible by the user.
 */
internal class ScreenshotDisabler(private val editText: EditText) : LifecycleObserver {
    /**
     * Runs on every layout pass, so FLAG_SECURE follows the current transformation method: set
     * while the text is unmasked, cleared once it is masked again. The mask argument limits
     * setFlags to that flag.
     */
    private val layoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            // no transformation method means the input text is shown unmasked
            val isUnmasked = editText.transformationMethod == null

            window?.setFlags(
                if (isUnmasked) WindowManager.LayoutParams.FLAG_SECURE else 0,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        editText.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing here keeps the window from staying secure after the owner is destroyed.
        editText.viewTreeObserver.removeGlobalOnLayoutListener(layoutListener)
        window?.setFlags(
            0, // Clear
            WindowManager.LayoutParams.FLAG_SECURE
        )
    }

    /**
     * Null when the EditText's context is not itself an Activity. Flags are then never changed.
     */
    private val window: Window?
        get() {
            val context = editText.context
            val activity = if (context is Activity) context else null
            return activity?.window
        }
}
