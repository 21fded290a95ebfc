/*
 * Every call goes to the current sink. It is dropped while that sink reports disabled, and it gets
 * the default tag when none is given.
 */
package logging

object Logger {

    private const val DEFAULT_TAG = "Passport"

    @Volatile
    var sink: Sink = Sink.NoOp

    @JvmStatic
    fun isEnabled(): Boolean = sink.isEnabled()

    @JvmStatic
    @JvmOverloads
    fun log(level: LogLevel, tag: String? = null, message: String, th: Throwable? = null) {
        // Reading the volatile field once means the check and the write use the same sink, even if
        // it is swapped meanwhile.
        val sink = sink
        if (!sink.isEnabled()) return
        if (th == null) {
            sink.log(level, tag ?: DEFAULT_TAG, message)
        } else {
            sink.log(level, tag ?: DEFAULT_TAG, message, th)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun log(message: String, th: Throwable? = null) = log(LogLevel.DEBUG, null, message, th)

    @JvmStatic
    fun d(message: String) = log(LogLevel.DEBUG, null, message)

    @JvmStatic
    fun error(message: String) = log(LogLevel.ERROR, null, message)
}
