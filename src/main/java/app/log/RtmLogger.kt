/*
 * Sends error messages to a replaceable tagged logger under one fixed tag.
 */
package app.log

object RtmLogger {

    var delegate: TaggedLogger = TaggedLogger.NoOpTaggedLogger

    @JvmStatic
    fun logError(msg: String, t: Throwable?) {
        delegate.log("RTMLib", msg, t)
    }
}
