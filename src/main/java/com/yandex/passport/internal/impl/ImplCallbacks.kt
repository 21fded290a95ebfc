/*
 * Callbacks fired when an operation starts and when it fails.
 */
package com.yandex.passport.internal.impl

interface ImplCallbacks {

    fun onStart()

    fun onFailure(exception: RuntimeException)
}
