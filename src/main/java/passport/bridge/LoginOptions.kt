/*
 * Turns login screen options from a map, plus account settings passed in from outside, into one
 * PassportProperties request. toSdkRequest builds three parts in turn. First comes an account
 * filter from the environment and partitions. Next come display params for the account list, then
 * login properties that wrap those params. It then joins the filter, the login properties and the
 * theme in a final builder.
 */
package passport.bridge

import com.yandex.passport.api.AccountFilter
import com.yandex.passport.api.AuthProperties
import com.yandex.passport.api.Environment
import com.yandex.passport.api.ImageResource
import com.yandex.passport.api.LoginProperties
import com.yandex.passport.api.PassportProperties

public class LoginOptions(
    private val theme: Theme,
    private val alwaysFullscreen: Boolean,
    private val disableSocialAuthorization: Boolean,
    private val yandexMentioningHidden: Boolean
) {
    /**
     * Environment, preferPhonishAuth and partitions are not part of these options. They match the
     * fields of AccountConfig, so one set of options can serve any account setup.
     */
    public fun toSdkRequest(
        environment: Environment,
        preferPhonishAuth: Boolean,
        partitions: List<String>?
    ): PassportProperties {
        // disableSocialAuthorization affects both this filter and the login properties. withPartitions
        // runs only for a non-null list, and an empty list calls it with no arguments.
        val accountFilter = AccountFilter.AccountFilterBuilder.create().withPrimaryEnvironment(environment).run {
            if (disableSocialAuthorization) {
                withDefaults()
            }
            partitions?.let { withPartitions(*partitions.toTypedArray()) }

            build()
        }

        // The icon is the only setting on these params. A true yandexMentioningHidden gives
        // EmptyIcon, and false gives NoneIcon.
        val accountDisplayOptions = AuthProperties.Params.create().run {
            setIcon(
                if (yandexMentioningHidden) ImageResource.EmptyIcon
                else ImageResource.NoneIcon
            )

            build()
        }

        // preferPhonishAuth feeds setPreferSocial, and the account list params built above are
        // attached here. The fullscreen and hidden-social setters run only when their flags are
        // true.
        val loginProperties = LoginProperties.LoginPropertiesBuilder.createBuilder().setPreferSocial(preferPhonishAuth).setAccountListProperties(accountDisplayOptions).run {
            if (alwaysFullscreen) {
                setAccountListFullscreen()
            }

            if (disableSocialAuthorization) {
                setSocialButtonsHidden()
            }

            build()
        }

        return PassportProperties.PassportPropertiesBuilder.create()
            .setFilter(accountFilter)
            .setVisualProperties(loginProperties)
            .setTheme(theme.toSdkTheme())
            .build()
    }

    public companion object LoginOptionsParser {
        /**
         * Each Boolean entry must be present, or its cast throws.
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
