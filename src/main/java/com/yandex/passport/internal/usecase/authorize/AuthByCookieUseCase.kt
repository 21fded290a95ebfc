/*
 * Swaps a session cookie for a master token as the token step of BaseAuthorizeUseCase, which is
 * built with the dispatchers and the account fetch-and-save use case passed in here.
 * getMasterToken wraps the cookie, its environment and the track id into request params, runs
 * GetMasterTokenByCookieRequest and reports the outcome to PlaceReporter under the place name
 * by_cookie before returning the Result unchanged.
 */
package com.yandex.passport.internal.usecase.authorize

import com.yandex.passport.api.SocialProvider
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.network.backend.requests.token.GetMasterTokenByCookieRequest
import com.yandex.passport.internal.report.reporters.PlaceReporter
import com.yandex.passport.internal.usecase.FetchAndSaveMasterAccountUseCase

/**
 * Trade the cookie for master token.
 */
class AuthByCookieUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    fetchMasterAccountUseCase: FetchAndSaveMasterAccountUseCase,
    private val getMasterTokenByCookieRequest: GetMasterTokenByCookieRequest,
    private val reporter: PlaceReporter,
) : BaseAuthorizeUseCase<AuthByCookieUseCase.Params>(
    coroutineDispatchers, fetchMasterAccountUseCase
) {
    override suspend fun getMasterToken(params: Params): Result<MasterToken?> {
        reporter.reportCancel(params.trackId, "by_cookie")
        val requestParams = GetMasterTokenByCookieRequest.Params(
            environment = params.cookie.environment,
            cookie = params.cookie,
            trackId = params.trackId,
        )
        // execute returns a Result, so success and failure are checked on it below rather than
        // caught.
        val result = getMasterTokenByCookieRequest.execute(requestParams)
        if (result.isSuccess) {
            reporter.reportSuccess(params.trackId, "by_cookie")
        }
        // On failure the exception message is reported, and a null message becomes the text "null"
        // through toString.
        result.exceptionOrNull()?.let { exception ->
            reporter.reportFailure(params.trackId, "by_cookie", exception.message.toString())
        }

        // The Result goes back as is, so a success carrying a null token still counts as a success
        // above.
        return result
    }

    data class Params(
        val cookie: Cookie,
        override val analyticsFromValue: AnalyticsFromValue,
        val trackId: String?,
        val socialCode: SocialProvider? = null,
        override val reloginUid: Uid? = null,
    ) : BaseAuthorizeUseCase.AuthorizeParams {
        /**
         * Taken from the cookie, so the environment the base class sees matches the one sent in
         * the request.
         */
        override val environment: Environment = cookie.environment
    }
}
