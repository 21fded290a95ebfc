@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes this continuation with [Unit] through its interceptor.
 * If that fails, the failure is passed to [fatalCompletion] and rethrown.
 */
public fun Continuation<Unit>.startCoroutineCancellable(fatalCompletion: Continuation<*>) {
  // If interception or the resume throws, fatalCompletion is resumed with that failure and the
  // exception is still rethrown, so both the caller and the completion see it.
  try {
    intercepted().resumeCancellableWith(Result.success(Unit))
  } catch (e: Throwable) {
    resumeWithFailure(fatalCompletion, e)
  }
}

/**
 * Creates a coroutine from this block with the specified [receiver] and starts it through its interceptor.
 * [onCancellation] is handed to the cancellable resume; a failure is passed to [completion] and rethrown.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
  receiver: R,
  completion: Continuation<T>,
  onCancellation: ((cause: Throwable) -> Unit)? = null
) {
  // Creating, intercepting and resuming all sit in one try, so a failure in any of them reaches
  // completion.
  try {
    createCoroutineUnintercepted(receiver, completion).intercepted()
      .resumeCancellableWith(Result.success(Unit), onCancellation)
  } catch (e: Throwable) {
    resumeWithFailure(completion, e)
  }
}

/**
 * Reports the failure to the continuation first, then rethrows, so the caller's stack unwinds as
 * well.
 */
private fun resumeWithFailure(fatalCompletion: Continuation<*>, exception: Throwable) {
  fatalCompletion.resumeWith(Result.failure(exception))
  throw exception
}
