package com.yandex.passport.api.exception

/**
 * Thrown while an authorization is still pending.
 */
public class AuthorizationPendingException : PassportException("authorization_pending") {
    /**
     * The empty companion lets extension functions be declared on the companion.
     */
    public companion object
}
