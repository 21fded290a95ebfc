/*
 * Exchanges a cookie for an auth code by sending a GetCodeByCookieRequest and returning its
 * outcome as a Result. Any failure is replaced by the ExceptionMapper's translation, and unlike
 * its sibling performers no default exception is passed to the mapper.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.entities.AuthCode
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.network.backend.requests.GetCodeByCookieRequest

internal class CodeByCookiePerformer(
    private val getCodeByCookieRequest: GetCodeByCookieRequest,
    private val perfromerErrorMapper: ExceptionMapper
) : MethodPerformer<AuthCode, ApiMethod2.GetCodeByCookieMethod> {

    override fun perform(method: ApiMethod2.GetCodeByCookieMethod): Result<AuthCode> {
        return CoroutineUtils.runBlocking {
            // The environment is read from the cookie itself, so the request targets the
            // environment the cookie belongs to.
            getCodeByCookieRequest.execute(
                GetCodeByCookieRequest.Params(
                    environment = method.cookie.environment,
                    cookie = method.cookie
                )
            )
        }.recoverCatching { exception ->
            throw perfromerErrorMapper.mapException(
                throwable = exception
            )
        }
    }
}
