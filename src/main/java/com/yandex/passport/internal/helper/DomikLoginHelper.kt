/*
 * Runs the Domik login and registration steps against the Passport backend and converts each
 * outcome into a DomikResult. Every public method first takes the client secret for the
 * environment, then makes one backend call keyed by the track id. The returned AuthResult goes to
 * LoginController to create a master account, which is packaged with the client token and the
 * analytics result. Most methods are blocking and let backend errors propagate as exceptions;
 * authorizeByPassword is suspending and returns a Result. Missing client credentials always
 * surface as a thrown MissingCredentialsException.
 */
package com.yandex.passport.internal.helper

import com.yandex.passport.api.exception.MissingCredentialsException
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.credentials.ClientCredentials
import com.yandex.passport.internal.network.backend.JavaUseCaseExecutor
import com.yandex.passport.internal.network.backend.requests.AuthorizeByPasswordRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.client.PassportApiClient
import com.yandex.passport.internal.network.response.AuthResult
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.usecase.RegisterPhonishUseCase

class DomikLoginHelper(
    private val clientChooser: EnvironmentClientMap,
    private val properties: PassportProperties,
    private val loginController: LoginController,
    private val authorizeByPasswordRequest: AuthorizeByPasswordRequest,
    private val registerPhonishUseCase: RegisterPhonishUseCase,
) {
    /**
     * Asks the backend for the track's state and turns it into an account tagged with track
     * analytics.
     */
    fun loginByTrack(environment: Environment, trackId: String): DomikResult {
        val authResult = getBackendClient(environment)
            .checkTrackState(trackId, getCredentials(properties, environment).clientSecret)
        return buildAuthResult(environment, authResult, null, AnalyticsFromValue.forTrack())
    }

    suspend fun authorizeByPassword(
        authTrack: AuthTrack,
        captchaAnswer: String? = null
    ): Result<DomikResult> {
        // Inside run, the environment, track id, password, avatar URL and analytics value are read
        // from the AuthTrack. Only the captcha answer comes from the caller.
        return authTrack.run {
            authorizeByPassword(
                environment = environment,
                trackId = trackId,
                password = password,
                avatarUrl = avatarUrl,
                analyticFromValue = analyticFromValue,
                captchaAnswer = captchaAnswer,
            )
        }
    }

    suspend fun authorizeByPassword(
        environment: Environment,
        trackId: String,
        password: String,
        avatarUrl: String,
        analyticFromValue: AnalyticsFromValue,
        captchaAnswer: String?
    ): Result<DomikResult> {
        // getCredentials throws rather than returning a failure, so missing credentials escape the
        // Result wrapper as an exception.
        val credentials = getCredentials(properties, environment)
        val params = AuthorizeByPasswordRequest.Params(
            environment,
            trackId,
            password,
            avatarUrl,
            captchaAnswer,
            credentials.clientSecret,
            analyticFromValue.sourceType
        )

        val authResult = authorizeByPasswordRequest.run(params)
        // buildAuthResult runs outside any catch, so an exception from account creation is thrown
        // instead of being returned as a failure Result.
        return if (authResult.isSuccess) {
            Result.success(
                buildAuthResult(environment, authResult.getOrThrow(), null, analyticFromValue)
            )
        } else {
            // A Result that is not a success always carries an exception. Re-wrapping it changes
            // the type from Result<AuthResult> to Result<DomikResult>.
            Result.failure(authResult.exceptionOrNull()!!)
        }
    }

    fun loginWithTrackCredentials(environment: Environment, trackId: String): DomikResult {
        val credentials = getCredentials(properties, environment)
        // This calls getTrackState, while loginByTrack calls checkTrackState. The results are
        // tagged with different analytics values.
        val authResult = clientChooser.getBackendClient(environment)
            .getTrackState(trackId, credentials.clientSecret)
        return buildAuthResult(
            environment,
            authResult,
            null,
            AnalyticsFromValue.forTrackCredentials()
        )
    }

    fun submitTotp(
        environment: Environment,
        trackId: String,
        totp: String,
        captchaAnswer: String?
    ): DomikResult {
        val credentials = getCredentials(properties, environment)
        // A null captcha answer is passed through to the OTP submission as is.
        val authResult = getBackendClient(environment)
            .submitOtp(trackId, totp, captchaAnswer, credentials.clientSecret)
        return buildAuthResult(environment, authResult, null, AnalyticsFromValue.forTotp())
    }

    fun finishAccountSelection(
        environment: Environment,
        trackId: String,
        firstName: String,
        lastName: String,
        selectedUid: String,
        analyticFromValue: AnalyticsFromValue
    ): DomikResult {
        val credentials = getCredentials(properties, environment)
        // The uid the user picked is sent as a string together with the names entered for the
        // social profile.
        val authResult = clientChooser.getBackendClient(environment).registerSocialProfile(
            selectedUid,
            trackId,
            firstName,
            lastName,
            credentials.clientSecret
        )
        return buildAuthResult(environment, authResult, null, analyticFromValue)
    }

    fun registerAccount(
        environment: Environment,
        trackId: String,
        password: String?,
        firstName: String?,
        lastName: String?,
        isFromAuthSdk: Boolean,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): DomikResult {
        val credentials = getCredentials(properties, environment)
        // In this call the client secret comes second, directly after the track id, unlike the
        // other backend calls here. Nullable password and names are forwarded without checks.
        val authResult = getBackendClient(environment).registerWithPassword(
            trackId,
            credentials.clientSecret,
            firstName,
            lastName,
            password,
            unsubscribeMailing
        )
        return buildAuthResult(environment, authResult, null, AnalyticsFromValue.forRegistration())
    }

    fun completeRegistration(
        environment: Environment,
        trackId: String,
        firstName: String,
        lastName: String,
        analyticFromValue: AnalyticsFromValue,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): DomikResult {
        val credentials = getCredentials(properties, environment)
        // Submits the entered names and the mailing choice to finish a registration already
        // started on this track.
        val authResult = clientChooser.getBackendClient(environment).submitPersonalInfo(
            trackId, firstName, lastName, credentials.clientSecret, unsubscribeMailing
        )
        return buildAuthResult(environment, authResult, null, analyticFromValue)
    }

    fun loginByPhone(environment: Environment, trackId: String, phoneNumber: String): DomikResult {
        val credentials = getCredentials(properties, environment)
        // JavaUseCaseExecutor runs the phonish registration use case from this non-suspending
        // method and returns its AuthResult directly.
        val executor = JavaUseCaseExecutor

        val authResult = executor.executeUseCase(
            registerPhonishUseCase,
            RegisterPhonishUseCase.Params(
                environment,
                trackId,
                credentials.clientSecret
            )
        )

        // The phone number is the only non-null overridden account name passed to buildAuthResult;
        // all other callers pass null.
        return buildAuthResult(environment, authResult, phoneNumber, AnalyticsFromValue.forPhone())
    }

    fun registerWithLogin(
        environment: Environment,
        trackId: String,
        login: String,
        password: String,
        firstName: String,
        lastName: String,
        isFromAuthSdk: Boolean,
        unsubscribeMailing: UnsubscribeMailingStatus
    ): DomikResult {
        val credentials = getCredentials(properties, environment)
        val authResult = getBackendClient(environment).registerWithLogin(
            trackId,
            login,
            password,
            firstName,
            lastName,
            credentials.clientSecret,
            unsubscribeMailing
        )
        return buildAuthResult(
            environment,
            authResult,
            null,
            AnalyticsFromValue.forRegisterWithLogin().setIsFromAuthSdk(isFromAuthSdk)
        )
    }

    private fun buildAuthResult(
        environment: Environment,
        authResult: AuthResult,
        overriddenAccountName: String?,
        analyticsFromValue: AnalyticsFromValue
    ): DomikResult {
        // The same environment used for the backend call is handed on, so the account is created
        // for that environment.
        val masterAccount =
            loginController.createMasterAccount(environment, authResult, overriddenAccountName, analyticsFromValue)
        // The client token is taken from the backend AuthResult, and the analytics result is taken
        // from the analytics value.
        return DomikResult.create(masterAccount, authResult.clientToken, analyticsFromValue.analyticsResult)
    }

    private fun getBackendClient(environment: Environment): PassportApiClient =
        clientChooser.getBackendClient(environment)

    /**
     * Returns the credentials configured for the environment, or throws with the environment
     * attached when none are set.
     */
    private fun getCredentials(properties: PassportProperties, environment: Environment): ClientCredentials =
        properties.getClientCredentials(environment) ?: throw MissingCredentialsException(environment)
}
