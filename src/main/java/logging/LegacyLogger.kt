/*
 * Logging interface whose NoOp drops every message and reports itself disabled. Its companion
 * sends static calls straight to Logger at a fixed level with the default tag, without going
 * through any LegacyLogger instance.
 */
package logging

interface LegacyLogger {

    fun log(message: String?, exception: Throwable?)

    fun isEnabled(): Boolean

    object NoOp : LegacyLogger {
        override fun log(message: String?, exception: Throwable?) = Unit

        override fun isEnabled(): Boolean = false
    }

    companion object {
        @JvmStatic
        fun log(message: String) = Logger.log(LogLevel.DEBUG, null, message)

        @JvmStatic
        fun d(message: String, th: Throwable) = Logger.log(LogLevel.DEBUG, null, message, th)

        @JvmStatic
        fun debug(message: String) = Logger.log(LogLevel.DEBUG, null, message)

        @JvmStatic
        fun info(message: String) = Logger.log(LogLevel.INFO, null, message)

        @JvmStatic
        fun warn(message: String) = Logger.log(LogLevel.WARN, null, message)

        @JvmStatic
        fun error(message: String, th: Throwable) = Logger.log(LogLevel.ERROR, null, message, th)

        /**
         * The throwable's toString serves as the message, so the log line shows its class and
         * message.
         */
        @JvmStatic
        fun error(th: Throwable) = Logger.log(LogLevel.ERROR, null, th.toString(), th)

        @JvmStatic
        fun reportError(th: Throwable) = Logger.log(LogLevel.ERROR, null, th.toString(), th)
    }
}
