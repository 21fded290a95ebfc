package com.yandex.passport.api.exception

/**
 * Base whose four constructors mirror Exception's message and cause overloads.
 */
public open class PassportException : Exception {
    public constructor() : super()
    public constructor(message: String) : super(message)
    public constructor(cause: Throwable) : super(cause)
    public constructor(message: String, cause: Throwable) : super(message, cause)
}
