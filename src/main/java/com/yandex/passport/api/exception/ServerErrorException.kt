/*
 * Exception whose message is supplied by the caller and stored unchanged.
 */
package com.yandex.passport.api.exception

public class ServerErrorException(message: String) : PassportException(message)
