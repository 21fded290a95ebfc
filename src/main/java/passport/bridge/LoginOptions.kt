package passport.bridge

import com.yandex.passport.api.a_2
import com.yandex.passport.api.f0_2
import com.yandex.passport.api.i_2
import com.yandex.passport.api.k_2
import com.yandex.passport.api.z0_2
import com.yandex.passport.api.z_2

public class LoginOptions(
    private val theme: Theme,
    private val alwaysFullscreen: Boolean,
    private val disableSocialAuthorization: Boolean,
    private val yandexMentioningHidden: Boolean
) {
    public fun toSdkRequest(
        environment: z_2,
        preferPhonishAuth: Boolean,
        partitions: List<String>?
    ): f0_2 {
        // disableSocialAuthorization affects both this filter and the login properties. f runs
        // only for a non-null list, and an empty list calls it with no arguments.
        val accountFilter = i_2.b().d(environment).run {
            if (disableSocialAuthorization) {
                e()
            }
            partitions?.let { f(*partitions.toTypedArray()) }

            build()
        }

        val accountDisplayOptions = k_2.a_2.h0.a().run {
            e(
                if (yandexMentioningHidden) a_2.b_2.a
                else a_2.c_2.a
            )

            build()
        }

        // Each optional builder call runs only when its flag is true.
        val loginProperties = z0_2.a_2.p0.a().q(preferPhonishAuth).a(accountDisplayOptions).run {
            if (alwaysFullscreen) {
                b()
            }

            if (disableSocialAuthorization) {
                c()
            }

            build()
        }

        // theme is set on the final request, not on the login properties.
        return i_2.c()
            .e(accountFilter)
            .q(loginProperties)
            .d(theme.toSdkTheme())
            .build()
    }

    public companion object LoginOptionsParser {
        /**
         * All three Boolean flags are required. A missing or non-Boolean one makes the cast throw.
         */
        public fun fromMap(map: Map<*, *>): LoginOptions {
            return LoginOptions(
                // An unknown or missing theme falls back to Light.
                theme = Theme.values().firstOrNull { it.value == map["theme"] } ?: Theme.Light,
                alwaysFullscreen = map["alwaysFullscreen"] as Boolean,
                disableSocialAuthorization = map["disableSocialAuthorization"] as Boolean,
                yandexMentioningHidden = map["yandexMentioningHidden"] as Boolean
            )
        }
    }
}
