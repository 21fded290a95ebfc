/*
 * Open subclass of PassportException offering the message and cause constructors but no
 * no-argument one.
 */
package com.yandex.passport.api.exception

public open class PassportRuntimeException : PassportException {
    public constructor(message: String) : super(message)
    public constructor(cause: Throwable) : super(cause)
    public constructor(message: String, cause: Throwable) : super(message, cause)
}
