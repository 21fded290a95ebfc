/*
 * Builds the user-menu URL for the current account by delegating to GetAuthorizationUrlUseCase
 * with the account's uid, the UI language and the caller's return URL. With no current account it
 * fails with NoMasterTokenException and does not call the delegate. UserMenuUrlRetryPolicy wraps
 * this use case in a DomainUseCase on the io dispatcher and supplies its timeout, backoff policy
 * and retry count.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.api.exception.NoMasterTokenException
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.BackoffPolicy
import com.yandex.passport.common.domain.DomainUseCase
import com.yandex.passport.common.ui.lang.UiLanguageProvider
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.CurrentAccountHolder
import results.failure
import com.yandex.passport.common.util.durationOf
import usecase.CoroutineUseCase

internal class GetUserMenuUrlUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val currentAccountManager: CurrentAccountHolder,
    private val getAuthorizationUrlUseCase: GetAuthorizationUrlUseCase,
    private val uiLanguageProvider: UiLanguageProvider
) :
    CoroutineUseCase<GetUserMenuUrlUseCase.Params, CommonUrl>(coroutineDispatchers.default) {

    override suspend fun run(params: Params): Result<CommonUrl> {
        val currentAccount = currentAccountManager.getCurrentAccount()
            ?: return failure(NoMasterTokenException())

        val getAuthorizationUrlUseCaseParams = GetAuthorizationUrlUseCase.Params(
            currentAccount.uid,
            uiLanguageProvider.getLanguage(),
            params.returnUrl,
            selectedTheme = null
        )

        // selectedTheme is null in every call, and the delegate's Result, success or failure, is
        // returned as is.
        return getAuthorizationUrlUseCase(getAuthorizationUrlUseCaseParams)
    }

    class Params(
        val environment: Environment,
        /** URL страницы которая должна быть открыта по окончанию аутентификации */
        val returnUrl: CommonUrl,
    ) {
        /**
         * Equality and hashCode both use environment and returnUrl, so two Params are equal
         * exactly when both fields match. For example, hashCode is 31 times environment's hash
         * plus returnUrl's hash.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (environment != other.environment) return false
            if (returnUrl != other.returnUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = environment.hashCode()
            result = 31 * result + returnUrl.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(environment=$environment, returnUrl=$returnUrl)"
        }
    }

    internal class UserMenuUrlRetryPolicy(
        coroutineDispatchers: CoroutineDispatchers,
        userMenuUrlUseCase: GetUserMenuUrlUseCase,
    ) : DomainUseCase<Params, CommonUrl>(coroutineDispatchers.io, userMenuUrlUseCase) {
        /**
         * These are the values DomainUseCase reads: a timeout from durationOf(seconds = 1), a
         * constant backoff and a retry count of 30.
         */
        override var timeout: Long = durationOf(seconds = 1)

        override var backoffStrategy: BackoffPolicy = BackoffPolicy.CONSTANT

        override var retryCount: Int = 30
    }
}
