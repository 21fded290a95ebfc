/*
 * Exception wrapping only a caller-supplied message, with no cause.
 */
package com.yandex.passport.api.exception

public class UnknownErrorException(message: String) : PassportException(message)
