/*
 * Result types whose value strings are written into ValueTypeReport maps.
 */
package passport.bridge

import utils.ValueEnum

public enum class ErrorType(override val value: String) : ValueEnum {
    Success("success"),
    NetworkError("networkError"),
    AnotherError("anotherError"),
}
