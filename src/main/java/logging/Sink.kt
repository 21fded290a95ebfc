/*
 * Destination of Logger output. Logger checks isEnabled first and uses the four-argument form only
 * when there is a throwable; NoOp discards everything.
 */
package logging

interface Sink {

    fun log(logLevel: LogLevel, tag: String, message: String)

    fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable)

    fun isEnabled(): Boolean

    object NoOp : Sink {
        override fun log(logLevel: LogLevel, tag: String, message: String) = Unit

        override fun log(logLevel: LogLevel, tag: String, message: String, th: Throwable) = Unit

        override fun isEnabled(): Boolean = false
    }
}
