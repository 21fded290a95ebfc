/*
 * Prepares a social registration track by picking a language, starting registration on the
 * backend, optionally fetching login suggestions and filling in a country. run wraps start in a
 * loading scope and reports any failure through the ErrorMapper. start replaces the track at each
 * step with the copy returned by its with* method. The language and country lookups fall back to
 * local defaults when they fail. A failure of the start request or the login suggestions request
 * ends the flow with that failure. An empty backend state gives RegNotRequired; otherwise the
 * state must be one of TrackInfo.completeStates.
 */
package com.yandex.passport.internal.usecase

import android.text.TextUtils
import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.network.backend.requests.LoginSuggestionsRequest
import com.yandex.passport.internal.network.backend.requests.SocialRegistrationStartRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.network.response.TrackInfo
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import java.util.Locale
import logging.LogLevel
import logging.Logger

internal class SocialRegistrationStartUseCase(
    coroutineDispatchers: CoroutineDispatchers,
    private val clientChooser: EnvironmentClientMap,
    private val errors: ErrorMapper,
    private val contextUtils: LocaleProvider,
    private val suggestedLanguageUseCase: com.yandex.passport.internal.usecase.SuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,
    private val loginSuggestionsRequest: LoginSuggestionsRequest,
    private val socialRegistrationStartRequest: SocialRegistrationStartRequest,
) : BaseStatefulUseCase<SocialRegistrationStartUseCase.Params, SocialRegistrationStartUseCase.StartResult>(
    coroutineDispatchers.default
) {
    override suspend fun run(params: Params): Result<StartResult> {
        // After being passed to emitErrorFrom, the failure is still returned, so the direct caller
        // sees it too.
        return BaseStatefulUseCase.LoadingScope().use {
            start(params).onFailure { emitErrorFrom(errors, it) }
        }
    }

    private suspend fun start(params: Params): Result<StartResult> {
        var track = params.socialRegistrationTrack
        val environment = track.environment
        clientChooser.getBackendClient(environment)

        val suggestedLanguageParams = SuggestedLanguageUseCase.SuggestedLanguageParams(environment, null)

        // On any exception from the suggestion use case, the UI language from LocaleProvider is
        // used, so this step never fails the flow.
        val suggestedLanguage: String = try {
            suggestedLanguageUseCase.execute(suggestedLanguageParams).getOrThrow()
        } catch (e: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.DEBUG, null, "Failed to receive suggested language", e)
            }
            contextUtils.getUiLanguage()
        }
        // The chosen language goes to the start and login suggestions requests, and the country
        // lookup reads it back from the track.
        track = track.withLanguage(suggestedLanguage)

        val trackInfo: TrackInfo = try {
            val registrationStartParams = SocialRegistrationStartRequest.Params(
                environment,
                track.trackId,
                suggestedLanguage
            )
            // Unlike the language and country lookups, a failure here returns at once and discards
            // the track built so far.
            socialRegistrationStartRequest.execute(registrationStartParams).getOrThrow()
        } catch (e: Exception) {
            return Result.failure(e)
        }

        // An empty state means no registration has to be completed
        if (trackInfo.state == "") {
            // The returned track carries the suggested language, but not the backend's track id or
            // state.
            return Result.success(StartResult.RegNotRequired(track))
        }

        // Any non-empty state outside completeStates becomes an ApiErrorException with code
        // unknown_state_complete_reg.
        if (!TrackInfo.completeStates.contains(trackInfo.state)) {
            return Result.failure(ApiErrorException("unknown_state_complete_reg"))
        }

        // From here on the backend's track id replaces the original one. The login suggestions
        // request below uses trackInfo.trackId directly.
        track = track.withTrackId(trackInfo.trackId)
            .withState(trackInfo.state)

        // Suggestions are requested only when both names are non-empty. TextUtils.isEmpty also
        // treats null as empty, so a missing first or last name skips this block and leaves the
        // track's name and suggestions as they were.
        if (!TextUtils.isEmpty(trackInfo.firstName) && !TextUtils.isEmpty(trackInfo.lastName)) {

            val loginSuggestions: List<String> = try {
                val loginSuggestionsParams = LoginSuggestionsRequest.Params(
                    environment,
                    trackInfo.trackId,
                    null,
                    suggestedLanguage,
                    trackInfo.firstName,
                    trackInfo.lastName
                )
                loginSuggestionsRequest.execute(loginSuggestionsParams).getOrThrow().suggestions
            } catch (e: Exception) {
                return Result.failure(e)
            }

            track = track.withName(trackInfo.firstName, trackInfo.lastName)
                .withLoginSuggestions(loginSuggestions)
        }

        // If the lookup fails, the default locale's country is used, which keeps this step from
        // failing the flow.
        val country: String = try {
            val countrySuggestionParams = CountrySuggestionUseCase.CountrySuggestionParams(
                track.environment,
                track.language
            )
            countrySuggestionUseCase.execute(countrySuggestionParams).getOrThrow()
        } catch (e: Exception) {
            if (Logger.isEnabled()) {
                Logger.log(LogLevel.ERROR, null, "Error loading country suggestion", e)
            }
            Locale.getDefault().country
        }

        track = track.withCountry(country)
        return Result.success(StartResult.Success(track))
    }

    /**
     * Both variants carry the final track. Success means the registration data was filled in, and
     * RegNotRequired means the backend reported an empty state.
     */
    sealed class StartResult {
        data class Success(val socialRegistrationTrack: SocialDomikFragment) : StartResult()
        data class RegNotRequired(val socialRegistrationTrack: SocialDomikFragment) : StartResult()
    }

    data class Params(val socialRegistrationTrack: SocialDomikFragment)
}
