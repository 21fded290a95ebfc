/*
 * Bridges the internal logging Sink to the public Logger, converting each internal level to the
 * public level of the same name before forwarding.
 */
package com.yandex.passport.internal.logging

import com.yandex.passport.api.LogLevel as ApiLogLevel
import com.yandex.passport.api.Logger
import logging.LogLevel
import logging.Sink

internal class LoggerAdapter(private val wrapped: Logger) : Sink {

    override fun log(logLevel: LogLevel, tag: String, message: String) {
        wrapped.log(logLevel.toApiLogLevel(), tag, message)
    }

    /**
     * The throwable variant goes to logWithThrowable rather than to an overload of log.
     */
    override fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable) {
        wrapped.logWithThrowable(logLevel.toApiLogLevel(), tag, message, th)
    }

    override fun isEnabled(): Boolean {
        return wrapped.isEnabled
    }

    /**
     * The when has no else branch, so a new internal level fails to compile until it is mapped
     * here.
     */
    private fun LogLevel.toApiLogLevel(): ApiLogLevel = when (this) {
        LogLevel.VERBOSE -> ApiLogLevel.VERBOSE
        LogLevel.DEBUG -> ApiLogLevel.DEBUG
        LogLevel.INFO -> ApiLogLevel.INFO
        LogLevel.WARN -> ApiLogLevel.WARN
        LogLevel.ERROR -> ApiLogLevel.ERROR
        LogLevel.ASSERT -> ApiLogLevel.ASSERT
    }
}
