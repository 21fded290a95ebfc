/*
 * Reads account settings from an untyped map into typed fields.
 */
package passport.bridge

public class AccountConfig(
    public val environment: Environment,
    public val preferPhonishAuth: Boolean,
    public val partitions: List<String>?
) {
    public companion object AccountConfigParser {
        /**
         * An unknown or missing environment falls back to Production. A missing or non-Boolean
         * preferPhonishAuth makes its cast throw, and a partitions entry that is not a List
         * becomes null.
         */
        public fun fromMap(map: Map<*, *>): AccountConfig {
            return AccountConfig(
                environment = Environment.values().firstOrNull { it.value == map["environment"] }
                    ?: Environment.Production,
                preferPhonishAuth = map["preferPhonishAuth"] as Boolean,
                partitions = map["partitions"] as? List<String>
            )
        }
    }
}
