package com.yandex.passport.api.exception

import com.yandex.passport.api.Environment2

/**
 * The constructor is internal, and the message includes the environment's toString.
 */
public class MissingCredentialsException internal constructor(environment: Environment2) : PassportException(
    "Credentials were not specified at properties initialization" +
        " for $environment"
)
