package com.yandex.passport.common.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

/**
 * Runs the block on the calling thread, blocking it, and returns its outcome as a Result.
 */
fun <T> runSuspend(block: suspend CoroutineScope.() -> T): Result<T> = runCatching { runBlocking(block = block) }
