/*
 * Parses a uid, a return URL and a top-level domain from a map, and builds the SDK
 * ClientProperties for them.
 */
package passport.bridge

import com.yandex.passport.api.ClientProperties
import com.yandex.passport.api.Environment
import com.yandex.passport.api.Uid
import utils.MapValues

public class LoginRequest(
    private val uid: Long,
    private val returnUrl: String,
    private val tld: String
) {
    /**
     * The uid number is paired with whatever environment is passed in. Nothing here checks that
     * the two belong together.
     */
    public fun toSdkParams(environment: Environment): ClientProperties {
        return ClientProperties.ClientPropertiesBuilder.newBuilder()
            .withUid(Uid.createUid(environment, uid))
            .withReturnUrl(returnUrl)
            .withTld(tld)
            .build()
    }

    public companion object LoginRequestParser {
        /**
         * returnUrl and tld must be String entries, or the cast throws.
         */
        public fun fromMap(map: Map<*, *>): LoginRequest {
            return LoginRequest(
                uid = MapValues.asLong(map["uid"]),
                returnUrl = map["returnUrl"] as String,
                tld = map["tld"] as String
            )
        }
    }
}
