/*
 * Validates a registration login against the backend and publishes each outcome in
 * validationState, which starts as INDETERMINATE. validateLogin posts PROGRESS and runs
 * LoginValidationRequest in the background with the track's environment and track id. A null error
 * becomes VALID, a returned string becomes INVALID with that text, an ApiErrorException becomes
 * INVALID with its message, and any other failure becomes INDETERMINATE. cancelValidation resets
 * the state and cancels the latest request.
 */
package com.yandex.passport.internal.interaction

import androidx.lifecycle.MutableLiveData
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.legacy.async.CancellationToken
import com.yandex.passport.legacy.async.Task
import logging.LogLevel
import logging.Logger

class LoginValidationInteractor(
    private val loginValidationRequest: LoginValidationRequest
) : BaseInteraction() {

    val validationState = MutableLiveData<ValidateLoginContainer>().apply {
        value = ValidateLoginContainer(ValidationResult.INDETERMINATE)
    }
    /**
     * Holds only the most recent request, so an earlier one started by validateLogin stays
     * registered through addCanceller but is not reached by cancelValidation.
     */
    private var pendingRequest: CancellationToken? = null

    private fun handleResult(error: String?) {
        if (error != null) {
            validationState.postValue(ValidateLoginContainer(ValidationResult.INVALID, error))
        } else {
            validationState.postValue(ValidateLoginContainer(ValidationResult.VALID))
        }
    }

    private fun handleError(e: Throwable) {
        when (e) {
            is ApiErrorException -> validationState.postValue(
                ValidateLoginContainer(ValidationResult.INVALID, e.message!!)
            )
            else -> {
                validationState.postValue(ValidateLoginContainer(ValidationResult.INDETERMINATE))
                if (Logger.isEnabled()) {
                    Logger.log(LogLevel.DEBUG, null, "Error validate login", e)
                }
            }
        }
    }

    fun cancelValidation() {
        // Set synchronously, unlike the postValue calls elsewhere, so this must run on the main
        // thread.
        validationState.value = ValidateLoginContainer(ValidationResult.INDETERMINATE)
        pendingRequest?.cancel()
    }

    fun validateLogin(regTrack: DomikTrack, login: String) {
        validationState.postValue(ValidateLoginContainer(ValidationResult.PROGRESS))
        val request = Task.fromCallable {
            JavaUseCaseExecutor.executeBackendUseCase(
                loginValidationRequest,
                LoginValidationRequest.Params(
                    regTrack.environment,
                    regTrack.trackId,
                    login
                )
            )
        }.toBackground().subscribe(this::handleResult, this::handleError)

        pendingRequest = request
        addCanceller(request)
    }

    data class ValidateLoginContainer(
        val result: ValidationResult,
        val validationError: String = "unknown error"
    )

    enum class ValidationResult {
        INDETERMINATE,
        PROGRESS,
        VALID,
        INVALID
    }
}
