/*
 * Turns a stored URL into an authorized URL for one account, and wraps that work in a retrying
 * domain use case. run first restores the URL through UrlRestorer using the uid's raw value. It
 * then asks PersonProfileHelper for an auth URL for that uid and parses the answer into a
 * CommonUrl. If any step throws a PassportException, the account's tokens are removed through
 * MasterAccountTokenCleaner before the failure is returned. Config runs the same use case on the
 * IO dispatcher and retries other failures up to 30 times with a constant backoff.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.account.Uid
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.BackoffPolicy
import com.yandex.passport.common.domain.DomainUseCase
import com.yandex.passport.api.exception.PassportException
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.core.tokens.MasterAccountTokenCleaner
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import com.yandex.passport.internal.sloth.toUid
import time.Duration
import usecase.CoroutineUseCase
import results.toResult

internal class AuthQrUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
    private val personProfileHelper: PersonProfileHelper,
    private val clientTokenDroppingInteractor: MasterAccountTokenCleaner,
) : CoroutineUseCase<AuthQrUseCase.Params, Result<CommonUrl>>(coroutineDispatchers.io) {

    override suspend fun run(params: Params): Result<CommonUrl> {
        val result = runCatching {
            // The restored URL is passed on as a string, and restore errors are caught by
            // runCatching like errors from any later step.
            val url = urlRestorer.restore(params.uid.value, params.url)
            CommonUrl.from(personProfileHelper.getAuthUrl(params.uid.toUid(), url.toString())).toResult()
        }

        // A passport error means the client token is no longer usable
        result.onFailure { error ->
            if (error is PassportException) {
                // This runs after the failure has been captured, so the caller still gets the
                // original error, and other exception types leave tokens in place.
                clientTokenDroppingInteractor.removeByUid(params.uid.toUid())
            }
        }

        return result
    }

    internal data class Params(
        val url: CommonUrl,
        val uid: Uid,
    )

    internal class Config(
        coroutineDispatchers: CoroutineDispatchers,
        authQrUseCase: AuthQrUseCase,
    ) : DomainUseCase<Params, CommonUrl>(
        coroutineDispatchers.io,
        authQrUseCase
    ) {

        override val retryDelay = Duration(0, 0, 1, 0)

        override val backoffPolicy: BackoffPolicy = BackoffPolicy.CONSTANT

        override val maxRetries: Int = 30

        /**
         * A PassportException stops retries at once, matching run, which removes the uid's tokens
         * for that error; every other throwable follows the base rule.
         */
        override fun shouldRetry(throwable: Throwable): Boolean {
            return if (throwable is PassportException) {
                false
            } else {
                super.shouldRetry(throwable)
            }
        }
    }
}
