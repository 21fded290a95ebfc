/*
 * Wraps a coroutine dispatcher so that blocks are held in a queue while paused and forwarded in
 * arrival order on resume. It starts paused, so nothing reaches the wrapped dispatcher until
 * resume is called. Pause stops further forwarding, and cancel also drops every queued block.
 */
package app.slab

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import logging.LogLevel
import logging.Logger

class PausableDispatcher(private val wrapped: CoroutineDispatcher) : CoroutineDispatcher() {

    private var counter = AtomicInteger()

    // While paused, dispatched blocks are queued instead of being handed to the wrapped dispatcher
    @Volatile private var paused = true
    private val pausedQueue = LinkedBlockingQueue<PausedTask>()

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        // Each task gets an increasing id, used only in the verbose log line.
        val task = PausedTask(counter.incrementAndGet(), context, block, wrapped)
        if (paused) {
            pausedQueue.offer(task)
        } else {
            task.run()
        }
    }

    fun cancel() {
        // Unlike pause, this also discards queued blocks, so those blocks are never handed to the
        // wrapped dispatcher.
        paused = true
        pausedQueue.clear()
    }

    fun resume() {
        paused = false
        pausedQueue.iterator().run {
            while (hasNext()) {
                val task = next()
                // Each task is removed before it runs, so this loop forwards it only once.
                remove()
                task.run()
            }
        }
    }

    fun pause() {
        paused = true
    }

    inner class PausedTask(
        private val id: Int,
        private val context: CoroutineContext,
        private val runnable: Runnable,
        private val original: CoroutineDispatcher
    ) {
        fun run() {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.VERBOSE, null, "$original dispatch $id")
            }

            // The block goes to the wrapped dispatcher with its original context.
            original.dispatch(context, runnable)
        }
    }
}
