/*
 * Names the Environment missing credentials through its toString; the constructor is
 * module-internal.
 */
package com.yandex.passport.api.exception

import com.yandex.passport.api.Environment

public class MissingCredentialsException internal constructor(environment: Environment) : PassportException(
    "Credentials were not specified at properties initialization" +
        " for $environment"
)
