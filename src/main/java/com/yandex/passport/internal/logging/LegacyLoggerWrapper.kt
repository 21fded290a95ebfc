/*
 * Adapts a PassportCallback to LegacyLogger, passing each log call and the enabled flag through
 * unchanged.
 */
package com.yandex.passport.internal.logging

import com.yandex.passport.api.PassportCallback
import logging.LegacyLogger

internal class LegacyLoggerWrapper(private val wrapped: PassportCallback) : LegacyLogger {
    override fun log(message: String?, exception: Throwable?) {
        wrapped.log(message, exception)
    }

    override fun isEnabled(): Boolean {
        return wrapped.isEnabled
    }
}
