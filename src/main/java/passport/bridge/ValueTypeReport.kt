/*
 * Packs an optional value and an ErrorType's string into a map.
 */
package passport.bridge

public class ValueTypeReport(
    private val value: String?,
    private val type: ErrorType
) {
    public fun toMap(): Map<String, String?> {
        return mapOf(
            "value" to value,
            "type" to type.value
        )
    }
}
