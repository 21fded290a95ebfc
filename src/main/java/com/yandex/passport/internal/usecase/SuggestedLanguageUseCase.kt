/*
 * Asks the backend which language to suggest for a track, sending the current UI language, and
 * returns the suggested language code. The source is reported before the request is made. The
 * suggested language or the failure is reported afterwards, keyed by track id.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.SuggestedLanguageRequest
import com.yandex.passport.internal.report.reporters.LanguageReporter
import usecase.CoroutineUseCase

open class SuggestedLanguageUseCase(
    coroutineDispatchers: com.yandex.passport.common.coroutine.CoroutineDispatchers,
    private val uiLanguageProvider: com.yandex.passport.common.ui.lang.UiLanguageProvider,
    private val suggestedLanguageRequest: SuggestedLanguageRequest,
    private val reporter: LanguageReporter
) : CoroutineUseCase<SuggestedLanguageUseCase.Params, Result<String>>(coroutineDispatchers.io) {
    override suspend fun execute(params: Params): Result<String> {
        // Reported before the request, so a source event is recorded even when the request later
        // fails.
        reporter.reportSource(params.trackId)
        val uiLanguage = uiLanguageProvider.getUiLanguage()
        // The UI locale is reduced to its language by LocaleUtils.languageOf before it is sent.
        return suggestedLanguageRequest.execute(
            SuggestedLanguageRequest.Params(
                environment = params.environment,
                trackId = params.trackId,
                uiLanguage = com.yandex.passport.common.ui.lang.LocaleUtils.languageOf(uiLanguage)
            )
        ).mapCatching { suggestedLanguage ->
            reporter.reportLanguage(suggestedLanguage.language, params.trackId)
            // mapCatching means an exception from the reporter also becomes a failed Result, and
            // the onFailure below reports it along with request failures.
            suggestedLanguage.language
        }.onFailure { exception ->
            reporter.reportErrorWithSource(params.trackId, exception.message.toString())
        }
    }

    /**
     * trackId may be null; it is passed unchanged to the request and to every reporter call.
     */
    data class Params(
        val environment: Environment,
        val trackId: String?
    )
}
