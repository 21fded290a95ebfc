/*
 * Defines the logging operations Logger forwards to, plus a default implementation whose methods
 * do nothing.
 */
package app.log

interface LoggerDelegate {

    fun <L,R> log(msg: String, l1: L, l2: R)

    fun logFlag(msg: String, flag: Boolean)

    object NoOpLogger: LoggerDelegate {
        override fun <L, R> log(msg: String, l1: L, l2: R) {

        }
        override fun logFlag(msg: String, flag: Boolean) {

        }
    }
}
