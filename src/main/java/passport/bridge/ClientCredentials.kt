package passport.bridge

import com.yandex.passport.api.w_2

public class ClientCredentials(
    private val clientId: String,
    private val clientSecret: String
) {
    public fun toSdkCredentials(): w_2 {
        return w_2.k0.a(clientId, clientSecret)
    }

    public companion object ClientCredentialsParser {
        /**
         * Both fields are required Strings. A missing or wrongly typed value makes the cast throw.
         */
        public fun fromMap(map: Map<*, *>): ClientCredentials {
            return ClientCredentials(
                clientId = map["clientId"] as String,
                clientSecret = map["clientSecret"] as String
            )
        }
    }
}
