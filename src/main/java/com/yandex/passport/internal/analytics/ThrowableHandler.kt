package com.yandex.passport.internal.analytics

/**
 * Receives throwables to be handled, e.g. reported.
 */
interface ThrowableHandler {
    /**
     * Called with any throwable. Implementations decide what handling means.
     */
    fun onError(throwable: Throwable)
}
