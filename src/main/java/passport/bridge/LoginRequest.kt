package passport.bridge

import com.yandex.passport.api.t_2
import com.yandex.passport.api.u0_2
import com.yandex.passport.api.z_2
import utils.MapValues

public class LoginRequest(
    private val uid: Long,
    private val returnUrl: String,
    private val tld: String
) {
    public fun toSdkParams(environment: z_2): t_2 {
        return t_2.a_2.i0.a()
            .a(u0_2.o0.a(environment, uid))
            .c(returnUrl)
            .b(tld)
            .build()
    }

    public companion object LoginRequestParser {
        /**
         * A missing or non-String returnUrl or tld makes the cast throw, so a partial request is
         * never built.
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
