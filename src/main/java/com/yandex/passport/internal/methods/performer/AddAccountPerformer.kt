/*
 * Runs an add-account API call through the mailish master-token use case, converts a successful
 * result to an AuthAccount, and sends any failure through the exception mapper before returning it
 * as a Result.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.account.MasterToken
import com.yandex.passport.common.util.runBlockingSuspend
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.AuthorizeByMasterTokenForMailishUseCase

/**
 * Authorizes a mailish account by its master token and maps any failure to a passport exception.
 */
internal class AddAccountPerformer(
    private val authorizeByMasterTokenForMailishUseCase: AuthorizeByMasterTokenForMailishUseCase,
    private val perfromerErrorMapper: ExceptionMapper,
) : MethodPerformer<AuthAccount, ApiMethod2.AddAccountMethod> {

    /**
     * The body runs inside runBlockingSuspend, so this non-suspend method can call the suspending
     * use case.
     */
    override fun perform(
        method: ApiMethod2.AddAccountMethod,
    ): Result<AuthAccount> = runBlockingSuspend {
        val params = AuthorizeByMasterTokenForMailishUseCase.Params(
            environment = method.environment,
            masterToken = MasterToken.fromString(method.masterTokenValue),
        )
        // recoverCatching turns the exception thrown by the mapper back into a failed Result, so
        // errors are returned rather than escaping perform; the fallback keeps the original
        // message.
        authorizeByMasterTokenForMailishUseCase.run(params)
            .map { it.toAuthAccount() }
            .recoverCatching { throwable ->
                throw perfromerErrorMapper.mapException(
                    throwable,
                    fallback = UnknownErrorException(throwable.localizedMessage),
                )
            }
    }
}
