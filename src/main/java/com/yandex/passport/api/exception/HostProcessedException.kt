/*
 * Exception that carries a list of error strings and puts them in its message; fromSlothErrors
 * builds it by taking each SlothError's value in order.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.sloth.SlothError
import kotlinx.serialization.Serializable

@Serializable
public class HostProcessedException(public val errors: List<String>) : PassportException(
    "Host-processed errors: $errors",
) {
    public companion object {
        public fun fromSlothErrors(errors: List<SlothError>): HostProcessedException {
            return HostProcessedException(errors.map(SlothError::value))
        }
    }
}
