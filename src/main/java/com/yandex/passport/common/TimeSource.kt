/*
 * Puts the wall clock, the monotonic elapsed clock and thread sleeping behind one open class.
 * Callers read time as millis, whole seconds or a Duration.
 */
package com.yandex.passport.common

import android.os.SystemClock
import logging.LogLevel
import logging.Logger
import time.Duration

open class TimeSource {
    fun getTimestamp(): Duration = Duration(millis = currentTimeMillis())

    /**
     * Integer division truncates, so 1999 ms gives second 1.
     */
    fun currentTimeSeconds(): Int = (System.currentTimeMillis() / 1000).toInt()
    fun currentTimeMillis(): Long = System.currentTimeMillis()
    fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    open fun sleep(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "call: timeout", e)
            }
        }
    }
}
