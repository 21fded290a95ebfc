/*
 * Sends an SMS confirmation code through SmsCodeSendingRequest on the IO dispatcher and returns
 * that request's Result<AuthResponse> as it is. run merges the caller's Params with the app
 * package name from ApplicationDetailsProvider, which callers do not supply.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.AuthMethod
import com.yandex.passport.internal.network.backend.requests.SmsCodeSendingRequest
import com.yandex.passport.internal.network.response.AuthResponse
import usecase.CoroutineUseCase
import logging.LogLevel
import logging.Logger

class SmsCodeSendingUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val smsCodeSendingRequest: SmsCodeSendingRequest,
    private val applicationDetailsProvider: ApplicationDetailsProvider
) : CoroutineUseCase<SmsCodeSendingUseCase.Params, AuthResponse>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<AuthResponse> {
        // The guard skips the log call entirely when Logger is disabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.DEBUG, null, "execute")
        }
        // The arguments are positional, so their order must match SmsCodeSendingRequest.Params,
        // with the package name placed between country and confirmMethod.
        val requestParams = SmsCodeSendingRequest.Params(
            params.environment,
            params.trackId,
            params.phoneNumber,
            params.language,
            params.country,
            applicationDetailsProvider.getPackageName(),
            params.confirmMethod,
            params.authBySms
        )
        return smsCodeSendingRequest.execute(requestParams)
    }

    /**
     * phoneNumber and country may be null and are passed on to the request unchanged.
     */
    data class Params(
        val environment: Environment,
        val trackId: String,
        val phoneNumber: String?,
        val language: String,
        val country: String?,
        val confirmMethod: AuthMethod,
        val authBySms: Boolean
    )
}
