/*
 * Refreshes the cached badges configuration for an environment on the io dispatcher, skipping the
 * network request while storage reports the cached config as current.
 */
package com.yandex.passport.internal.badges

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.GetBadgesSpecificationRequest
import com.yandex.passport.internal.report.reporters.BadgesReporter
import usecase.UseCase

internal class UpdateBadgesConfigUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val badgesStorage: BadgesStorage,
    private val request: GetBadgesSpecificationRequest,
    private val badgesReporter: BadgesReporter
) : UseCase<Environment, Unit>(coroutineDispatchers.io) {

    override suspend fun run(params: Environment) {
        // An up-to-date cache short-circuits the request, so repeated calls make no network
        // traffic until storage considers the config stale.
        if (badgesStorage.isBadgesConfigUpToDate()) return

        val result = request.execute(GetBadgesSpecificationRequest.Params(params))
        // On success the new config is cached before reportRetry is called; on failure only
        // reportSyncError runs and the cache is left untouched.
        result.fold(
            onSuccess = {
                badgesStorage.cacheBadgesConfig(it.config)
                badgesReporter.reportRetry()
            },
            onFailure = { badgesReporter.reportSyncError(it) }
        )
    }
}
