/*
 * Carries a client id and secret parsed from a map, and turns them into the SDK's Credentials
 * object.
 */
package passport.bridge

import com.yandex.passport.api.Credentials

public class ClientCredentials(
    private val clientId: String,
    private val clientSecret: String
) {
    public fun toSdkCredentials(): Credentials {
        return Credentials.create(clientId, clientSecret)
    }

    public companion object ClientCredentialsParser {
        /**
         * Both entries must be present Strings, or the cast throws.
         */
        public fun fromMap(map: Map<*, *>): ClientCredentials {
            return ClientCredentials(
                clientId = map["clientId"] as String,
                clientSecret = map["clientSecret"] as String
            )
        }
    }
}
