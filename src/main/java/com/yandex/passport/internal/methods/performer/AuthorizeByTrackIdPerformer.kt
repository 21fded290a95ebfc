/*
 * Serves the authorize-by-track-id method. It blocks on the use case with the method's track id
 * and turns a success into an AuthAccount. On failure, it swaps the error for one picked by the
 * ExceptionMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByTrackIdUseCase

class AuthorizeByTrackIdPerformer internal constructor(
    private val authorizeByTrackIdUseCase: AuthorizeByTrackIdUseCase,
    private val perfromerErrorMapper: ExceptionMapper,
) : MethodPerformer<AuthAccount, ApiMethod2.AuthorizeByTrackIdMethod> {

    override fun performMethod(method: ApiMethod2.AuthorizeByTrackIdMethod): Result<AuthAccount> =
        runBlocking {
            authorizeByTrackIdUseCase.execute(AuthorizeByTrackIdUseCase.Params(trackId = method.trackId))
                .map { it.toAuthAccount() }
                .recoverCatching {
                    // recoverCatching makes the exception thrown here the returned failure. The
                    // unknown candidate carries the original message, or an empty string when
                    // there is none. The I/O candidate wraps the original.
                    throw perfromerErrorMapper.mapException(
                        originalException = it,
                        unknownException = UnknownErrorException(it.message ?: ""),
                        operationException = PassportIOException(it)
                    )
                }
        }
}
