/*
 * Reports that an account has no master token, exposing the account's uid value and environment
 * id.
 */
package com.yandex.passport.api.exception

public class NoMasterTokenException private constructor(
    public val masterTokenUid: Long,
    public val environmentId: Int,
    message: String,
) : PassportException(message) {
    /**
     * Without a uid, masterTokenUid and environmentId are both 0 and the message names no account.
     */
    public constructor() : this(
        masterTokenUid = 0L,
        environmentId = 0,
        message = "This account does not have a master token right now," +
            " it is possible the account was signed out."
    )

    /**
     * Copies uid.value and uid.environment.id, so the fields match the account named in the
     * message.
     */
    public constructor(uid: com.yandex.passport.internal.entities.Uid) : this(
        masterTokenUid = uid.value,
        environmentId = uid.environment.id,
        message = "Account $uid does not have a master token right now," +
            " it is possible the account was signed out.",
    )
}
