/*
 * Names the places where a master token gets revoked; describe() turns one into text such as
 * "Master token revoked. Place: SSO_ACCOUNT_SYNC."
 */
package com.yandex.passport.internal.report.reporters

internal enum class MasterTokenRevokePlace {
    UNKNOWN,
    REMOVE_ACCOUNT_API,
    SSO_ACCOUNT_SYNC,
    OLD_ROUNDABOUT,
    DELETE_ACCOUNT_USE_CASE;

    fun describe(): String = "Master token revoked. Place: $name."
}
