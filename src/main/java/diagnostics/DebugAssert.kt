package diagnostics

/**
 * Debug-time checks. Skipped checks are not evaluated at all; enabled checks throw on failure.
 */
object DebugAssert {

    @Volatile
    var skipped: Boolean = false

    @Volatile
    var enabled: Boolean = false

    @JvmStatic
    fun isSkipped(): Boolean = skipped

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun assertNotSame(message: String, unexpected: Any?, actual: Any?) {
        if (unexpected === actual) throw AssertionError(message)
    }
}
