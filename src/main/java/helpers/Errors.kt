/*
 * Logs the message at error level with the default tag, and only when logging is enabled.
 */
package helpers

import logging.LogLevel
import logging.Logger

fun logError(message: String) {
    if (Logger.isEnabled()) Logger.log(LogLevel.ERROR, null, message)
}
