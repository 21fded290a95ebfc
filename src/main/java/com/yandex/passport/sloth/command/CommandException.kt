/*
 * Exception for a failed command: it carries the method name, an optional request id and an
 * ErrorCode, and uses the code string as its message.
 */
package com.yandex.passport.sloth.command

class CommandException(
    val methodName: String,
    val requestId: String?,
    val error: ErrorCode,
) : Exception(error.code)
