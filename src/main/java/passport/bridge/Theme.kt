package passport.bridge

import com.yandex.passport.api.r0_2
import utils.ValueEnum

public enum class Theme(override val value: String) : ValueEnum {
    Light("light"),
    Dark("dark");

    /**
     * The when is exhaustive, so a new constant must be mapped here before it compiles.
     */
    public fun toSdkTheme(): r0_2 {
        return when (this) {
            Light -> r0_2.LIGHT
            Dark -> r0_2.DARK
        }
    }
}
