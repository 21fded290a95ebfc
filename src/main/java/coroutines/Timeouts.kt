/*
 * Runs the block with a timeout given as a Duration, and returns null once it expires.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import time.Duration

suspend fun <T> withTimeoutOrNull(timeout: Duration, block: suspend CoroutineScope.() -> T): T? =
    kotlinx.coroutines.withTimeoutOrNull(timeout.millis, block)
