/*
 * Signs a user in by exchanging a track id for a master token and reports each attempt under the
 * "by_track_id" place. getMasterToken reports one event before the request, then reports failure
 * or success from the request's outcome. After that, the base flow fetches the account. The
 * environment comes from the track itself, so Params needs no separate environment field.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.TrackId
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByTrackIdRequest
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

class AuthorizeByTrackIdUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByTrackIdRequest: GetMasterTokenByTrackIdRequest,
    private val reporter: PlaceReporter
) : BaseAuthorizeUseCase<AuthorizeByTrackIdUseCase.Params>(coroutineDispatchers, fetchMasterAccountUseCase) {

    companion object

    data class Params(val trackId: TrackId, val socialCode: SocialProvider? = null) : AuthorizeParams {
        /**
         * The environment is read from the track once, when Params is built.
         */
        override val environment: Environment = trackId.environment
        override val analytics: AnalyticsFromValue = AnalyticsFromValue.trackIdAuthorization()
        override val uid get() = null
    }

    override suspend fun getMasterToken(params: Params): Result<MasterToken> {
        // This event is reported on every call, before the request and regardless of how it ends.
        reporter.reportCancel(params.trackId.trackId, "by_track_id")
        return getMasterTokenByTrackIdRequest(GetMasterTokenByTrackIdRequest.Params(params.trackId.environment, params.trackId.trackId))
            .onFailure {
                // If the exception has no message, toString on the null yields the text "null".
                reporter.reportFailure(params.trackId.trackId, "by_track_id", it.message.toString())
            }
            .onSuccess {
                reporter.reportSuccess(params.trackId.trackId, "by_track_id")
            }
    }
}
