/*
 * Theme names as they appear in maps, mapped one to one onto the SDK theme constants.
 */
package passport.bridge

import utils.ValueEnum

public enum class Theme(override val value: String) : ValueEnum {
    Light("light"),
    Dark("dark");

    public fun toSdkTheme(): com.yandex.passport.api.Theme {
        return when (this) {
            Light -> com.yandex.passport.api.Theme.LIGHT
            Dark -> com.yandex.passport.api.Theme.DARK
        }
    }
}
