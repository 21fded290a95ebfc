/*
 * Starts an activity from an optional intent in a fresh task that clears any existing one. A
 * missing target does not crash: it is logged when logging is on and shown as a long error toast.
 */
package com.yandex.passport.internal.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import com.yandex.passport.R
import logging.LogLevel
import logging.Logger

fun Activity.startActivitySafely(intent: Intent?) {
    if (intent == null) return
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Failed to start activity", e)
        }
        Toast.makeText(this, R.string.passport_error_unknown, Toast.LENGTH_LONG).show()
    }
}
