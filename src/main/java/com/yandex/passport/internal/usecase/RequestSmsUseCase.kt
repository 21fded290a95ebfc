/*
 * Requests an SMS code for a Domik track and reports the outcome only through callbacks in Params.
 * It resolves a language and a country first, then sends the request through
 * SmsCodeSendingUseCase. Progress is switched on at the start and off on every exit. The caller
 * chooses whether the phone number is sent.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.entities.AuthMethod
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.DomikTrack
import usecase.UseCase

internal class RequestSmsUseCase<T : DomikTrack>(
    private val smsCodeSendingUseCase: SmsCodeSendingUseCase,
    private val contextUtils: LocaleProvider,
    private val errors: ErrorMapper,

    private val suggestedLanguageUseCase: SuggestedLanguageUseCase,
    private val countrySuggestionUseCase: CountrySuggestionUseCase,

    coroutineDispatchers: CoroutineDispatchers,
) : UseCase<RequestSmsUseCase.Params<T>, Unit>(coroutineDispatchers.io) {

    data class Params<T : DomikTrack>(
        val track: T,
        val country: String?,
        val authBySms: Boolean = false,
        val onSmsRequested: (T, authResponse: AuthResponse) -> Unit,
        val onPhoneConfirmed: (newTrack: T) -> Unit,
        val onError: (ErrorCode) -> Unit,
        val onProgress: (Boolean) -> Unit
    )

    /**
     * Always returns Unit; the outcome is delivered only through the Params callbacks.
     */
    override suspend fun run(params: Params<T>) {
        requestSms(params)
    }

    private suspend fun requestSms(params: Params<T>) {
        params.onProgress(true)

        // Any exception, including one from requireTrackId, silently falls back to the UI language
        // and does not stop the request.
        val language = try {
            suggestedLanguageUseCase.execute(
                SuggestedLanguageUseCase.Params(params.track.environment, params.track.requireTrackId())
            ).getOrThrow()
        } catch (error: Exception) {
            contextUtils.getUiLanguage()
        }

        // A country given in Params skips the suggestion request entirely.
        val country =
            params.country
                ?: try {
                    countrySuggestionUseCase.execute(CountrySuggestionUseCase.Params(params.track.environment, params.track.trackId))
                        .getOrThrow()
                } catch (error: Exception) {
                    // Unlike the language, a failed country suggestion aborts the request: the
                    // error is reported and progress is cleared before returning.
                    reportError(params.onError, error)
                    params.onProgress(false)

                    return
                }

        smsCodeSendingUseCase.execute(
            SmsCodeSendingUseCase.Params(
                environment = params.track.environment,
                trackId = params.track.trackId,
                phoneNumber = if (params.authBySms) {
                    null // the phone number is not sent when authorizing by SMS
                } else {
                    params.track.phoneNumber
                },
                language = language,
                country = country,
                confirmMethod = AuthMethod.BY_SMS,
                authBySms = params.authBySms
            )
        )
            .onSuccess { authResponse ->
                if (authResponse.isPhoneConfirmed) {
                    params.onPhoneConfirmed(
                        params.track
                    )
                } else {
                    params.onSmsRequested(
                        params.track,
                        authResponse
                    )
                }
            }
            .exceptionOrNull()?.let { error ->
                reportError(params.onError, error)
            }
        // Runs after both success and failure, matching the onProgress(true) at the start.
        params.onProgress(false)
    }

    private fun reportError(onError: (ErrorCode) -> Unit, error: Throwable) {
        val errorCode = errors.exceptionToErrorCode(error)
        onError(errorCode)
    }
}
