/*
 * Drives a resend button that, once clicked, shows a per-second countdown to resendDeadline and is
 * not clickable until the deadline passes. One runnable on a main looper handler updates the text
 * each second. updateButton restarts it, and setting the deadline calls updateButton. Only the
 * clicked flag is kept through saveState and restoreState, and stopTimer ends the repeating posts.
 */
package com.yandex.passport.internal.ui.util

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Button
import com.yandex.passport.R

class ResendCodeButton(
    private val button: Button,
    private val buttonClicked: () -> Unit
) {
    private var clicked = false
    /**
     * Epoch milliseconds; before the first click a new value only sets the plain resend label.
     */
    var resendDeadline: Long = 0L
        set(value) {
            field = value
            updateButton()
        }
    private val resendTextRes = R.string.passport_sms_resend_button
    private val placeholderTextRes = R.string.passport_sms_resend_button_placeholder

    init {
        button.setOnClickListener {
            clicked = true
            updateButton()
            // The callback fires only if the deadline has already passed, but the click still
            // starts the countdown display.
            if (resendDeadline < System.currentTimeMillis()) {
                buttonClicked()
            }
        }
    }

    private val handler = Handler(Looper.getMainLooper())

    fun updateButton() {
        if (!clicked) {
            button.setText(resendTextRes)
        } else {
            // Removing before posting keeps a single tick chain running however often this is
            // called.
            handler.removeCallbacks(tickRunnable)
            handler.post(tickRunnable)
        }
    }

    private val tickRunnable = object : Runnable {
        override fun run() {
            val now = System.currentTimeMillis()
            if (resendDeadline > now) {
                // Integer division truncates, so 2,500 ms left shows as 2.
                val formatted = ((resendDeadline - now) / 1000).toString()
                button.text = button.context.getString(placeholderTextRes, formatted)
                handler.postDelayed(this, 1000L)
                button.isClickable = false
            } else {
                button.text = button.context.getString(resendTextRes)
                button.isClickable = true
            }
        }
    }

    fun stopTimer() {
        handler.removeCallbacks(tickRunnable)
    }

    fun saveState(outState: Bundle) {
        outState.putBoolean("resend_button_clicked", clicked)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        clicked = savedInstanceState?.getBoolean("resend_button_clicked", false) ?: false
    }

    private companion object {}
}
