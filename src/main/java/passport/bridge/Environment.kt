package passport.bridge

import com.yandex.passport.api.i_2
import com.yandex.passport.api.z_2
import utils.ValueEnum

public enum class Environment(override val value: String) : ValueEnum {
    Testing("testing"),
    Production("production");

    /**
     * The when is exhaustive, so a new constant will not compile until it is mapped here.
     */
    public fun toSdkEnvironment(): z_2 {
        return when (this) {
            Testing -> i_2.c
            Production -> i_2.a
        }
    }
}
