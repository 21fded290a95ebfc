/*
 * Forwards log calls to a delegate, which starts as a logger that discards everything.
 */
package app.log

object Logger {

    private var delegate: LoggerDelegate = LoggerDelegate.NoOpLogger

    @JvmStatic
    fun <L,R> log(msg: String, l1: L, l2: R) = delegate.log<L,R>(msg, l1, l2)

    @JvmStatic
    fun logFlag(msg: String, flag: Boolean) = delegate.logFlag(msg, flag)
}
