/*
 * Serves the credentials-login method. It blocks on LoginController.login with the method's
 * credentials, an unknown analytics source and null for the other three arguments, then turns a
 * successful result into an AuthAccount.
 */
package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.PassportRuntimeException
import com.yandex.passport.common.util.runBlocking
import com.yandex.passport.internal.account.AuthAccount
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.methods.ApiMethod2
import com.yandex.passport.internal.methods.performer.error.ExceptionMapper

class AuthorizeByUserCredentialsPerformer(
    private val loginController: LoginController,
    private val perfromerErrorMapper: ExceptionMapper
) : MethodPerformer<AuthAccount, ApiMethod2.AuthorizeByUserCredentialsMethod> {

    override fun performMethod(method: ApiMethod2.AuthorizeByUserCredentialsMethod): Result<AuthAccount> =
        runBlocking {
            loginController.login(method.credentials, null, AnalyticsFromValue.unknown(), null, null)
                .map { it.toAuthAccount() }
                .recoverCatching {
                    // Only a runtime candidate wrapping the original is offered to the mapper
                    // here. Whatever the mapper returns is thrown, so recoverCatching hands it
                    // back as the failure.
                    throw perfromerErrorMapper.mapException(
                        originalException = it,
                        runtimeException = PassportRuntimeException(it)
                    )
                }
        }
}
