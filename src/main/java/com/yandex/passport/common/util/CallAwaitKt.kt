/*
 * Suspends the coroutine until an OkHttp call finishes by enqueueing it with a callback that
 * resumes with the response or the failure. Cancelling the coroutine cancels the call. In debug
 * environments an exception is captured at the call site first, so failures also show the caller's
 * stack.
 */
package com.yandex.passport.common.util

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Call.await(): Response {
    // Created before suspending because the callback runs on another thread whose stack no longer
    // shows the caller.
    val traceException = if (isTracingEnabled()) {
        IOException().apply {
            // Drop the topmost frame from the captured stack
            stackTrace = stackTrace.copyOfRange(1, stackTrace.size)
        }
    } else {
        null
    }

    return suspendCancellableCoroutine { continuation ->
        enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                if (continuation.isCancelled) return

                // The network error becomes the cause, so the thrown exception shows both stacks.
                traceException?.initCause(e)
                continuation.resumeWithException(traceException ?: e)
            }

            override fun onResponse(call: Call, response: Response) {
                continuation.resume(response)
            }
        })

        // Any exception from cancelling the call is swallowed so that it cannot disturb
        // cancellation.
        continuation.invokeOnCancellation {
            try {
                cancel()
            } catch (ignored: Throwable) {
            }
        }
    }
}

private fun isTracingEnabled(): Boolean = isDebug(currentEnvironment())
