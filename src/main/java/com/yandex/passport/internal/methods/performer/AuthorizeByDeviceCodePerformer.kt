/*
 * Completes a device-code authorization. The device code and environment from the API method go to
 * AuthorizeByDeviceCodeUseCase, the caller blocks until it finishes, and a success is converted to
 * AuthAccount. Failures are remapped by ExceptionMapper, which here also receives a replacement
 * for errors outside the invalid-token and I/O categories.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AuthorizationPendingException
import com.yandex.passport.api.exception.PassportIOException
import com.yandex.passport.api.exception.UnknownErrorException
import com.yandex.passport.common.util.CoroutineUtils
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.methods.ApiMethod
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper
import com.yandex.passport.internal.usecase.authorize.AuthorizeByDeviceCodeUseCase

internal class AuthorizeByDeviceCodePerformer(
    private val authorizeByDeviceCodeUseCase: AuthorizeByDeviceCodeUseCase,
    private val perfromerErrorMapper: ExceptionMapper,
) : MethodPerformer<AuthAccount, ApiMethod.AuthorizeByDeviceCodeMethod> {

    override fun perform(method: ApiMethod.AuthorizeByDeviceCodeMethod): Result<AuthAccount> {
        return CoroutineUtils.runBlockingResult {
            // No analytics source is passed, unlike the code and cookie performers.
            authorizeByDeviceCodeUseCase.execute(
                AuthorizeByDeviceCodeUseCase.Params(
                    deviceCode = method.deviceCode,
                    environment = method.environment
                )
            )
                .map { it.toAuthAccount() }
                .recoverCatching {
                    // The catch-all replacement depends on the failure's message.
                    // "authorization_pending" becomes AuthorizationPendingException, any other
                    // message becomes UnknownErrorException carrying that text, and a null message
                    // gives an empty one. An invalid token is reported as
                    // UnknownErrorException("invalid_token") rather than a dedicated type.
                    throw perfromerErrorMapper.mapException(
                        it,
                        invalidTokenException = UnknownErrorException("invalid_token"),
                        ioException = PassportIOException(it),
                        otherException = when (it.message) {
                            "authorization_pending" -> AuthorizationPendingException()
                            else -> UnknownErrorException(it.message ?: "")
                        }
                    )
                }
        }
    }
}
