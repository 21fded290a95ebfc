/*
 * Error-level logging entry points for Java callers, each forwarding to Logger with the default
 * tag.
 */
package logging

object ErrorLogger {

    @JvmStatic
    fun isEnabled(): Boolean = Logger.isEnabled()

    @JvmStatic
    @JvmOverloads
    fun log(message: String, th: Throwable? = null) = Logger.log(LogLevel.ERROR, null, message, th)

    @JvmStatic
    fun error(message: String, th: Throwable) = Logger.log(LogLevel.ERROR, null, message, th)
}
