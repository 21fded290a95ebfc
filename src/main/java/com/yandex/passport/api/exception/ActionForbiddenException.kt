/*
 * Exception with the fixed message "Action is forbidden" and no cause.
 */
package com.yandex.passport.api.exception

public class ActionForbiddenException : PassportException("Action is forbidden")
