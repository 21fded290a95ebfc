/*
 * An ErrorView on a red background that hides itself three seconds after the latest message; one
 * main-looper handler holds at most one pending hide, which any new message or explicit hide
 * resets.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.yandex.passport.R

class TemporaryErrorView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ErrorView(context, attributeSet, defStyleAttr) {

    private val hideRunnable = Runnable { hide() }

    private val handler = Handler(Looper.getMainLooper())

    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.passport_red))
    }

    override fun hide() {
        // Drops a pending timed hide so it cannot fire again after this explicit hide.
        handler.removeCallbacks(hideRunnable)
        super.hide()
    }

    override fun showMessage(message: String) {
        // Cancelling first restarts the timer: two messages a second apart hide three seconds
        // after the second one.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, HIDE_DELAY_MS)
        super.showMessage(message)
    }

    companion object {
        private const val HIDE_DELAY_MS = 3000L
    }
}
