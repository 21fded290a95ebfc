package com.yandex.passport.api.exception

/**
 * Thrown when the account sync limit is exceeded.
 */
public class SyncLimitExceededException : PassportException(
    "Account sync limit exceeded. Please try later."
)
