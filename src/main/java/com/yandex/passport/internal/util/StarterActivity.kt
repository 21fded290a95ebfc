package com.yandex.passport.internal.util

import android.app.Activity
import android.os.Bundle

/**
 * Empty activity that finishes itself immediately.
 */
class StarterActivity : Activity() {
    /**
     * Finishes self immediately.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing comes after super.onCreate, because Android throws if the super call is
        // skipped.
        finish()
    }
}
