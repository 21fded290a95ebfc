/*
 * Parses a uid and optional client credentials from a map.
 */
package passport.bridge

import utils.MapValues

public class UserCredentialsRequest(
    public val uid: Long,
    public val credentials: ClientCredentials?
) {
    public companion object UserCredentialsParser {
        /**
         * A missing or null credentials entry gives null. Any other value goes through
         * MapValues.asMap and then ClientCredentials parsing.
         */
        public fun fromMap(map: Map<*, *>): UserCredentialsRequest {
            return UserCredentialsRequest(
                uid = MapValues.asLong(map["uid"]),
                credentials = map["credentials"]
                    ?.let(MapValues::asMap)
                    ?.let(ClientCredentials.ClientCredentialsParser::fromMap)
            )
        }
    }
}
