/*
 * Authorizes by a code from the API method and returns the account as an AuthAccount inside a
 * Result, blocking the caller while the use case runs. A success is converted with toAuthAccount.
 * A failure goes to ExceptionMapper together with the public exceptions to use for an invalid code
 * and for an I/O problem.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.InvalidCodeException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByCodeUseCase

internal class AuthorizeByCodePerformer(
    private val authorizeByCodeUseCase: AuthorizeByCodeUseCase,
    private val perfromerErrorMapper: ExceptionMapper
): MethodPerformer<AuthAccount, ApiMethod.AuthorizeByCodeMethod> {

    override fun perform(method: ApiMethod.AuthorizeByCodeMethod): Result<AuthAccount> {
        return CoroutineUtils.runBlockingResult {
            // The arguments are positional, and the second and fourth are passed as null.
            authorizeByCodeUseCase.execute(
                AuthorizeByCodeUseCase.Params(
                    method.code,
                    null,
                    AnalyticsFromValue.AUTHORIZE_BY_CODE,
                    null
                )
            )
                .map { it.toAuthAccount() }
                .recoverCatching {
                    // Throwing inside recoverCatching makes the mapper's exception the new
                    // failure, and PassportIOException wraps the original as its cause.
                    throw perfromerErrorMapper.mapException(
                        it,
                        invalidTokenException = InvalidCodeException(),
                        ioException = PassportIOException(it)
                    )
                }
        }
    }
}
