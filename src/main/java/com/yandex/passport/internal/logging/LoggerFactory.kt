/*
 * Builds loggers from the config, wrapping the callback or logger when present and returning the
 * NoOp instance when it is null.
 */
package com.yandex.passport.internal.logging

import com.yandex.passport.api.PassportConfig
import logging.LegacyLogger
import logging.Sink

internal object LoggerFactory {

    fun createLegacyLogger(properties: PassportConfig): LegacyLogger {
        return properties.callback?.let { LegacyLoggerWrapper((it)) } ?: LegacyLogger.NoOp
    }

    fun createLogger(properties: PassportConfig): Sink {
        return properties.logger?.let { LoggerAdapter(it) } ?: Sink.NoOp
    }
}
