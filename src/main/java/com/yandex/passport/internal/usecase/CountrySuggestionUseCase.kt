/*
 * Asks the backend for country suggestions for a track on the network dispatcher and returns only
 * the first suggested country.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.network.backend.requests.CountrySuggestionRequest
import usecase.CoroutineUseCase

/**
 * Use case for obtaining country suggestions by track id.
 */
open class CountrySuggestionUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val countrySuggestionRequest: CountrySuggestionRequest
) : CoroutineUseCase<CountrySuggestionUseCase.Params, String>(coroutineDispatchers.network) {

    /**
     * A failed request passes through unchanged; an empty countries list makes first() throw,
     * which mapCatching turns into a failed Result.
     */
    override suspend fun execute(params: Params): Result<String> =
        countrySuggestionRequest.invoke(
            CountrySuggestionRequest.Params(
                environment = params.environment,
                trackId = params.trackId,
            )
        ).mapCatching { countrySuggestion ->
            countrySuggestion.countries.first()
        }

    /**
     * Both fields are forwarded unchanged into the request's own params.
     */
    data class Params(
        val environment: Environment,
        val trackId: String
    )
}
