/*
 * Result kinds that UrlTypeReport writes as strings. They add account-specific errors beyond those
 * in ErrorType.
 */
package passport.bridge

import utils.ValueEnum

public enum class ResultKind(override val value: String) : ValueEnum {
    Success("success"),
    NetworkError("networkError"),
    AccountNotFoundError("accountNotFoundError"),
    AccountNotAuthorizedError("accountNotAuthorizedError"),
    AnotherError("anotherError"),
}
