package com.yandex.passport.api.exception

import java.io.IOException

/**
 * I/O failure wrapping its cause.
 */
public class PassportIOException(cause: Throwable) : IOException(cause)
