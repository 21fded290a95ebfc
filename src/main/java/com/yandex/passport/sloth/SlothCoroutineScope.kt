/*
 * A coroutine scope on the main dispatcher whose job is created lazily and can be replaced; every
 * job attached reports a session-close event when it completes or is cancelled.
 */
package com.yandex.passport.sloth

import com.yandex.passport.common.Cancelable
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class SlothCoroutineScope(
    private val coroutineDispatchers: CoroutineDispatchers,
    private val reporter: EventReporter,
) : CoroutineScope, Cancelable {

    private var job: Job? = null

    override val coroutineContext: CoroutineContext
        get() = coroutineDispatchers.main + ensureJob()

    /**
     * A SupervisorJob lets one failed child leave its siblings running.
     */
    private fun ensureJob() = job ?: SupervisorJob().also(::attachJob)

    // Stores the job and reports the session close once it completes.
    private fun attachJob(job: Job?) {
        this.job = job
        job?.invokeOnCompletion {
            reporter.report(SlothMetricaEvent.SessionCloseEvent)
        }
    }

    fun restart(coroutineContext: CoroutineContext) {
        job?.cancel()
        // Cancelling the old job fires its close event; the new job is a child of the caller's
        // job, if any, so cancelling that context also ends this scope.
        attachJob(Job(coroutineContext[Job]))
    }

    override fun close() {
        ensureJob().cancel()
    }
}
