/*
 * Gets an auth code for a child account through its parent. It runs the child-code use case with
 * both uids from the method and returns the outcome as a Result whose failures pass through the
 * ExceptionMapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.GetChildCodeByUidParentUseCase

internal class ChildCodeByUidParentPerformer(
    private val getChildCodeByUidParentUseCase: GetChildCodeByUidParentUseCase,
    private val performerErrorMapper: ExceptionMapper
) : MethodPerformer<AuthCode, ApiMethod2.GetChildCodeByUidParentMethod> {

    override fun perform(method: ApiMethod2.GetChildCodeByUidParentMethod): Result<AuthCode> {
        return CoroutineUtils.runBlocking {
            getChildCodeByUidParentUseCase.execute(
                GetChildCodeByUidParentUseCase.Params(
                    childUid = method.childUid,
                    parentUid = method.parentUid
                )
            )
        }.recoverCatching {
            // Throwing inside recoverCatching makes the mapped exception the new failure, and
            // successes skip this block. An UnknownErrorException carrying the original message is
            // the fallback offered to the mapper.
            throw performerErrorMapper.mapException(
                throwable = it,
                defaultException = UnknownErrorException(it.localizedMessage ?: "")
            )
        }
    }
}
