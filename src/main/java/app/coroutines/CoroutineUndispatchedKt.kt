/*
 * Starts suspend blocks on the caller's thread without dispatching, and turns their immediate
 * outcome into a completion. startCoroutineUndispatched sets the completion's thread context
 * around the first run and forwards a direct result or a thrown error to that completion. The two
 * ScopeCoroutine helpers run a block with the scope itself as continuation, then call
 * makeCompletingOnce so the scope's job settles the result. They return COROUTINE_SUSPENDED while
 * the block or the scope's children are still running.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Undispatched version of [startCoroutineCancellable].
 * The block runs in the thread context of [completion] until its first suspension.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
  val actualCompletion = probeCoroutineCreated(completion)
  val value = try {
    val context = completion.context
    // The old thread-context value is put back in the finally below, so context elements set for
    // the block don't stay on the caller's thread after the first suspension or a throw.
    val oldValue = updateThreadContext(context, null)
    try {
      startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
    } finally {
      restoreThreadContext(context, oldValue)
    }
  } catch (e: Throwable) {
    // An exception thrown before the first suspension goes to the completion, not to the caller,
    // and returning here skips the success path.
    actualCompletion.resumeWith(Result.failure(e))
    return
  }
  if (value !== COROUTINE_SUSPENDED) {
    @Suppress("UNCHECKED_CAST")
    actualCompletion.resumeWith(Result.success(value as T))
  }
}

/**
 * Runs [block] undispatched in this coroutine and returns its result,
 * or [COROUTINE_SUSPENDED] while it has not completed.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(
  receiver: R,
  block: suspend R.() -> T
): Any? {
  var result: Any?
  try {
    result = block.startCoroutineUninterceptedOrReturn(receiver, this)
  } catch (e: Throwable) {
    result = CompletedExceptionally(e)
  }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val update = makeCompletingOnce(result)
  return when {
    // The block has finished but children are still active, so the caller suspends until the scope
    // completes with them.
    update === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
    update is CompletedExceptionally -> {
      throw update.cause
    }
    else -> update.unboxState()
  }
}

/**
 * Like [undispatchedResult], but a timeout raised by this coroutine itself is not rethrown.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedResultChecked(
  receiver: R,
  block: suspend R.() -> T
): Any? {
  var result: Any?
  try {
    result = block.startCoroutineUninterceptedOrReturn(receiver, this)
  } catch (e: Throwable) {
    result = CompletedExceptionally(e)
  }
  if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
  val update = makeCompletingOnce(result)
  return when {
    update === COMPLETING_WAITING_CHILDREN -> {
      COROUTINE_SUSPENDED
    }
    update is CompletedExceptionally -> {
      val cause = update.cause
      // A timeout owned by this very scope is not rethrown: the block's own exception is thrown if
      // it failed, otherwise its raw result is returned in place of the cancellation.
      if (cause is TimeoutCancellationException && cause.coroutine === this) {
        if (result is CompletedExceptionally) throw result.cause
        result
      } else {
        throw cause
      }
    }
    else -> {
      update.unboxState()
    }
  }
}
