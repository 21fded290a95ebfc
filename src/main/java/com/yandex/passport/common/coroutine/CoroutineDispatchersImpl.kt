/*
 * Each dispatcher maps to the Dispatchers one of the same name; background has none of its own and
 * shares Dispatchers.Default.
 */
package com.yandex.passport.common.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class CoroutineDispatchersImpl : CoroutineDispatchers {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val background: CoroutineDispatcher = Dispatchers.Default
}
