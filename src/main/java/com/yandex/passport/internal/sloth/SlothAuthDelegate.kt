/*
 * Implements the sloth AuthDelegate by converting its cookie, track id and optional relogin uid
 * into internal cookie-auth parameters and running the cookie authorization use case.
 */
package com.yandex.passport.internal.sloth

import com.yandex.passport.common.account.AccountsProvider
import com.yandex.passport.common.account.Uid
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import com.yandex.passport.sloth.data.Cookie
import com.yandex.passport.sloth.dependencies.AuthDelegate

internal class SlothAuthDelegate(
    private val authByCookieUseCase: AuthByCookieUseCase
) : AuthDelegate {
    /**
     * A null reloginUid becomes a null uid. The analytics source is always slothAuth, and the use
     * case's Result is returned unchanged.
     */
    override suspend fun authorizeByCookie(cookie: Cookie, trackId: String, reloginUid: Uid?): Result<AccountsProvider> {
        val params =
            AuthByCookieUseCase.AuthByCookieParams(
                cookie = cookie.toAuthRequest(),
                reporterParams = AnalyticsFromValue.slothAuth,
                trackId = trackId,
                uid = reloginUid?.toUid()
            )
        return authByCookieUseCase.execute(params)
    }
}
