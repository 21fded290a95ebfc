/*
 * Groups four coroutine dispatchers so they can be passed as one object.
 */
package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineDispatchers {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
    val default: CoroutineDispatcher
    val background: CoroutineDispatcher
}
