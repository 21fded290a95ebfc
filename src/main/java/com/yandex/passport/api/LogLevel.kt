/*
 * Six log levels in rising order; priority() maps each one to the android.util.Log constant of the
 * same name.
 */
package com.yandex.passport.api

import android.util.Log

enum class LogLevel {
    VERBOSE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    ASSERT;

    /**
     * The android.util.Log priority of this level.
     */
    fun priority(): Int = when (this) {
        VERBOSE -> Log.VERBOSE
        DEBUG -> Log.DEBUG
        INFO -> Log.INFO
        WARN -> Log.WARN
        ERROR -> Log.ERROR
        ASSERT -> Log.ASSERT
    }
}
