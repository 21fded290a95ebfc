/*
 * Forwards Sloth reporting to a ReportDelegate; report2 also writes a debug log line from the
 * event's type and params, while sendEvent and reportError pass straight through.
 */
package com.yandex.passport.sloth

import com.yandex.passport.sloth.dependencies.ReportDelegate
import logging.LogLevel
import logging.Logger

class EventReporter(private val delegate: ReportDelegate) {

    fun report2(event: SlothEvent2) {
        delegate.reportState(event)

        val level = LogLevel.DEBUG
        val logger = Logger
        // The log message string is built only when the logger is enabled.
        if (logger.isEnabled()) {
            logger.log(level, message = "report(" + event.type + ":" + event.params + ")")
        }
    }

    fun sendEvent(identifier: String, params: Map<String, String>) {
        delegate.reportEvent(identifier, params)
    }

    fun reportError(throwable: Throwable) {
        delegate.reportError(throwable)
    }
}
