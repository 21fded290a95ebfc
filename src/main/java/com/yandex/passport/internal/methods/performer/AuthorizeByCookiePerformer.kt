/*
 * Authorizes by a cookie from the API method, blocking the caller while AuthByCookieUseCase runs,
 * and returns the account as an AuthAccount inside a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.InvalidCookieException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase

internal class AuthorizeByCookiePerformer(
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val perfromerErrorMapper: ExceptionMapper
): MethodPerformer<AuthAccount, ApiMethod.AuthorizeByCookieMethod> {

    override fun perform(method: ApiMethod.AuthorizeByCookieMethod): Result<AuthAccount> {
        return CoroutineUtils.runBlockingResult {
            // The cookie is tagged with the AUTHORIZE_BY_COOKIE analytics source, and the last
            // argument is null.
            authByCookieUseCase.execute(
                AuthByCookieUseCase.Params(
                    method.cookie,
                    AnalyticsFromValue.AUTHORIZE_BY_COOKIE,
                    null
                )
            )
                .map { it.toAuthAccount() }
                .recoverCatching {
                    // The mapper gets InvalidCookieException as the replacement for an invalid
                    // token and a PassportIOException wrapping the original for I/O. The exception
                    // it returns is rethrown, and recoverCatching turns it into the returned
                    // failure.
                    throw perfromerErrorMapper.mapException(
                        it,
                        invalidTokenException = InvalidCookieException(),
                        ioException = PassportIOException(it)
                    )
                }
        }
    }
}
