/*
 * Builds an auth URL for a uid from a given URL on the io dispatcher. The URL is first restored
 * for that uid and then passed to PersonProfileHelper.getAuthUrl, and its mode query parameter is
 * dropped. Exceptions become a failed Result. The nested ShowAuthCodeRetryPolicy wraps this use
 * case in a DomainUseCase with fixed retry settings.
 */
package com.yandex.passport.internal.usecase

import android.net.Uri
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.common.domain.BackoffPolicy
import com.yandex.passport.common.domain.DomainUseCase
import com.yandex.passport.common.url.CommonUrl
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.helper.PersonProfileHelper
import com.yandex.passport.internal.network.UrlRestorer
import time.Duration
import usecase.UseCase

internal class ShowAuthCodeUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val urlRestorer: UrlRestorer,
    private val personProfileHelper: PersonProfileHelper,
) : UseCase<ShowAuthCodeUseCase.Params, CommonUrl>(coroutineDispatchers.io()) {

    override suspend fun execute(params: Params): Result<CommonUrl> = runCatching {
        // The URL string is parsed into a Uri and turned back into a string before restoreUrl,
        // which receives the raw uid value rather than the Uid.
        val url = urlRestorer.restoreUrl(params.uid.value, Uri.parse(params.url.urlString).toString()).toString()
        val authUrl = personProfileHelper.getAuthUrl(params.uid, url)

        CommonUrl.fromUri(authUrl)
            .removeQueryParam("mode")
    }

    data class Params(
        val url: CommonUrl,
        val uid: Uid,
    )

    class ShowAuthCodeRetryPolicy(
        coroutineDispatchers: CoroutineDispatchers,
        showAuthCodeUseCase: ShowAuthCodeUseCase
    ): DomainUseCase<Params, CommonUrl>(coroutineDispatchers.io(), showAuthCodeUseCase) {
        /**
         * With a constant strategy, every retry waits the same 1-second delay, up to 30 retries.
         */
        override val strategy: BackoffPolicy = BackoffPolicy.CONSTANT
        override val delay: Duration = Duration(seconds = 1)
        override val retryCount: Int = 30
    }
}
