/*
 * Background work that fetches experiments for an environment read from the incoming intent.
 * onHandleWork resolves the environment first. It then runs the suspending fetch through
 * CoroutineUtils.runBlocking, so the work call does not return until the fetch ends. The companion
 * method lets other code run the same fetch directly.
 */
package com.yandex.passport.internal.flags.experiments

import android.content.Intent
import androidx.core.app.JobIntentService
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.di.PassportDi

internal class FetchExperimentsService: JobIntentService() {

    companion object {

        suspend fun fetchExperiments(environment: Environment) {
            PassportDi.component().experimentsFetcher.fetch(environment)
        }
    }

    private fun readEnvironment(intent: Intent): Environment {
        return try {
            // A missing extra, or any exception while unparcelling, falls back to PRODUCTION; an
            // exception is reported before the fallback.
            intent.getParcelableExtra<Environment>("environment")
        } catch (t: Throwable) {
            PassportDi.component().eventReporter.reportError(t)
            null
        } ?: Environment.PRODUCTION
    }

    override fun onHandleWork(intent: Intent) {
        val environment = readEnvironment(intent)
        CoroutineUtils.runBlocking {
            fetchExperiments(environment)
        }
    }
}
