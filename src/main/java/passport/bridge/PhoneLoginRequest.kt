/*
 * Parses a phone login request from a map and converts it to the SDK's PhoneLoginProperties. The
 * uid is combined with the environment given to toSdkParams, and the theme maps through
 * Theme.toSdkTheme.
 */
package passport.bridge

import com.yandex.passport.api.Environment
import com.yandex.passport.api.PhoneLoginProperties
import com.yandex.passport.api.Uid
import utils.MapValues

public class PhoneLoginRequest(
    private val uid: Long,
    private val phone: String?,
    private val theme: Theme,
    private val disablePhoneEditability: Boolean
) {
    /**
     * phone may be null and is passed to the builder unchanged. The uid pairs with the caller's
     * environment, as in LoginRequest.
     */
    public fun toSdkParams(environment: Environment): PhoneLoginProperties {
        return PhoneLoginProperties.PhoneLoginPropertiesBuilder.newBuilder()
            .withUid(Uid.createUid(environment, uid))
            .withPhoneNumber(phone)
            .withTheme(theme.toSdkTheme())
            .run {
                // withDefaults() is called only when disablePhoneEditability is true. Otherwise the builder
                // is left as is.
                if (disablePhoneEditability) {
                    withDefaults()
                }

                build()
            }
    }

    public companion object PhoneLoginRequestParser {
        public fun fromMap(map: Map<*, *>): PhoneLoginRequest {
            // phone accepts a missing or null entry, but disablePhoneEditability must be a
            // Boolean, or the cast throws.
            return PhoneLoginRequest(
                uid = MapValues.asLong(map["uid"]),
                phone = map["phone"] as String?,
                // An unknown or missing theme falls back to Light.
                theme = Theme.values().firstOrNull { it.value == map["theme"] } ?: Theme.Light,
                disablePhoneEditability = map["disablePhoneEditability"] as Boolean,
            )
        }
    }
}
