/*
 * Exception whose message embeds the unsupported action name; the name is not stored.
 */
package com.yandex.passport.api.exception

public class UnsupportedActionException(action: String) : PassportException(
    "Action $action is not supported on deprecated api"
)
