package callbacks

/**
 * Receives the library's log messages, and tells whether it wants them.
 */
interface ResultCallback {

    val isEnabled: Boolean

    fun log(message: String?, exception: Throwable?)
}
