/*
 * Maps the environment names used in maps to the SDK's environment constants.
 */
package passport.bridge

import utils.ValueEnum

public enum class Environment(override val value: String) : ValueEnum {
    Testing("testing"),
    Production("production");

    /**
     * The when is exhaustive, so a new constant will not compile until it gets its own branch.
     */
    public fun toSdkEnvironment(): com.yandex.passport.api.Environment {
        return when (this) {
            Testing -> com.yandex.passport.internal.Environment.TESTING
            Production -> com.yandex.passport.internal.Environment.PRODUCTION
        }
    }
}
