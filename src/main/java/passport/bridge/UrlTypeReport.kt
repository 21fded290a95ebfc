/*
 * Packs an optional URL and the kind's string value into a map.
 */
package passport.bridge

public class UrlTypeReport(
    private val url: String?,
    private val type: ResultKind
) {
    public fun toMap(): Map<String, String?> {
        return mapOf(
            "url" to url,
            "type" to type.value
        )
    }
}
