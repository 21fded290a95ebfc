/*
 * Packs a result code's value and a uid into a map. Both entries are non-null.
 */
package passport.bridge

public class UidResultReport(
    private val result: ResultCode,
    private val uid: Long
) {
    public fun toMap(): Map<String, Any> {
        return mapOf(
            "result" to result.value,
            "uid" to uid
        )
    }
}
