/*
 * Result codes whose value is typed Any, placed into report maps.
 */
package passport.bridge

import utils.ValueEnum

public enum class ResultCode(override val value: Any) : ValueEnum {
    Ok("ok"),
    Cancelled("cancelled")
}
