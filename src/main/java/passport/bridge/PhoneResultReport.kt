/*
 * Packs a result code and an optional phone into a map, storing the code's value rather than the
 * enum itself.
 */
package passport.bridge

public class PhoneResultReport(
    private val result: ResultCode,
    private val phone: String?
) {
    public fun toMap(): Map<String, Any?> {
        return mapOf(
            "result" to result.value,
            "phone" to phone
        )
    }
}
