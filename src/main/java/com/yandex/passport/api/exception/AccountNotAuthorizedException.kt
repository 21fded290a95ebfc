package com.yandex.passport.api.exception

/**
 * The account exists but has no valid authorization left.
 */
public class AccountNotAuthorizedException : PassportException("Account is not authorized")
