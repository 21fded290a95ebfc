/*
 * Counts down a 30-second resend timeout on the main looper, passing titleConsumer a title and
 * whether time remains once per second. Time left is measured from firstCreationTime on the
 * elapsedRealtime clock, so a timer built with the same start time continues the same countdown.
 * Ticks stop when time runs out or stopTimer is called, and onResendClick forwards only after the
 * timeout.
 */
package com.yandex.passport.internal.ui.domik.call

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.yandex.passport.R
import java.util.concurrent.TimeUnit

class CallTimer(
    private val context: Context,
    private val titleConsumer: (String, Boolean) -> Unit,
    private val firstCreationTime: Long,
    private val onButtonClicked: () -> Unit
) {
    private val handler = Handler(Looper.getMainLooper())

    // Refreshes the title every second until the resend timeout has run out
    private val tickRunnable = object : Runnable {
        override fun run() {
            val remainingSeconds = remainingSeconds
            val hasRest = remainingSeconds > 0
            val title = buildTitle(remainingSeconds)
            titleConsumer(title, hasRest)

            if (hasRest) {
                handler.postDelayed(this, 1000)
            }
        }
    }

    /**
     * Must follow the handler and tickRunnable declarations, since initializers run in order; the
     * title is set before the constructor returns.
     */
    init {
        tickRunnable.run()
    }

    private fun buildTitle(remainingSeconds: Int): String {
        val title: String
        if (remainingSeconds > 0) {
            title = context.getString(
                R.string.passport_reg_use_sms_template,
                remainingSeconds.toString()
            )
        } else {
            title = context.getString(R.string.passport_reg_use_sms)
        }
        return title
    }

    private val remainingSeconds: Int
        get() {
            val currentTime = SystemClock.elapsedRealtime()
            // For example, started at 10000 ms and now 24500 ms: 10000 + 30000 - 24500 = 15500 ms,
            // truncated to 15 s; with 999 ms left the result is 0 and the plain title shows.
            val timeLeftMs = firstCreationTime + CallTimer.RESEND_TIMEOUT_MS - currentTime
            return Math.max(0, (timeLeftMs / 1000).toInt())
        }

    fun onResendClick() {
        if (remainingSeconds <= 0) {
            onButtonClicked()
        }
    }

    fun stopTimer() {
        handler.removeCallbacks(tickRunnable)
    }

    private companion object {
        private val RESEND_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(30)
    }
}
