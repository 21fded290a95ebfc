package com.yandex.passport.api.exception

/**
 * Sent when token is invalid.
 */
public class InvalidTokenException : PassportException("invalid_token")
