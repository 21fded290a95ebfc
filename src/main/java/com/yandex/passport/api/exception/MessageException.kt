/*
 * Exception passing a caller-given message to PassportException, with an empty companion.
 */
package com.yandex.passport.api.exception

public class MessageException(message: String) : PassportException(message) {
    public companion object
}
