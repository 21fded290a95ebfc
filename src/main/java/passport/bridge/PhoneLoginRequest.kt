package passport.bridge

import com.yandex.passport.api.u0_2
import com.yandex.passport.api.v_2
import com.yandex.passport.api.z_2
import utils.MapValues

public class PhoneLoginRequest(
    private val uid: Long,
    private val phone: String?,
    private val theme: Theme,
    private val disablePhoneEditability: Boolean
) {
    public fun toSdkParams(environment: z_2): v_2 {
        return v_2.a_2.j0.a()
            .a(u0_2.o0.a(environment, uid))
            .h(phone)
            .d(theme.toSdkTheme())
            .run {
                // e() is called only when disablePhoneEditability is true. Otherwise the builder
                // is left as is.
                if (disablePhoneEditability) {
                    e()
                }

                build()
            }
    }

    public companion object PhoneLoginRequestParser {
        /**
         * phone may be absent or null. disablePhoneEditability must be a present Boolean, or the
         * cast throws.
         */
        public fun fromMap(map: Map<*, *>): PhoneLoginRequest {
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
