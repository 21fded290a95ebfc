/*
 * Logs a tagged message with an optional throwable; the nested default ignores all calls.
 */
package app.log

interface TaggedLogger {

    fun log(tag: String, msg: String, t: Throwable?)

    object NoOpTaggedLogger: TaggedLogger {
        override fun log(tag: String, msg: String, t: Throwable?) {
            // no-op
        }
    }
}
