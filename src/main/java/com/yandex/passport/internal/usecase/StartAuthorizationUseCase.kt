/*
 * Looks up how a login may sign in and routes the flow to exactly one caller-supplied callback.
 * run wraps startAuthorization in a LoadingScope; startAuthorization fetches a suggested language,
 * then requests user info from LoginController with it. handleResult copies the response into a
 * new AuthTrack and chooses registration, a reported server error, or chooseAuthMethod. Failures
 * reach Params.onError: some also emit to errorFlow, and thrown exceptions are mapped by
 * ErrorMapper.
 */
package com.yandex.passport.internal.usecase

import com.yandex.passport.common.coroutine.CoroutineDispatchers
import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.network.response.AccountType
import com.yandex.passport.internal.network.response.AuthMethod
import com.yandex.passport.internal.network.response.UserInfoResponse
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.AuthMethodsChecker
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.legacy.Preconditions

/**
 * Запрашивает метод авторизации пользователя и обрабатывает его.
 *
 * Простой flow:
 * - запрашиваем для логина метод авторизации [UserInfoResponse]
 * - в зависимости от ответа вызываем колбэк регистрации или
 * авторизации по паролю/смс/магической ссылке
 */
internal class StartAuthorizationUseCase(
    private val loginController: LoginController,
    private val flagRepository: CompositeFlagResolver,
    private val errors: ErrorMapper,
    private val suggestedLanguageUseCase: GetSuggestedLanguageUseCase,
    coroutineDispatchers: CoroutineDispatchers,
) : BaseStatefulUseCase<StartAuthorizationUseCase.Params, Unit>(
    coroutineDispatchers.io
) {

    /**
     * Emits the code to errorFlow before calling onError, so observers of the flow and the
     * callback both see it; the emit suspends until collectors accept it.
     */
    private suspend fun onErrorEvent(
        authTrack: AuthTrack,
        error: String,
        onError: (AuthTrack, ErrorCode) -> Unit
    ) {
        val errorCode = ErrorCode(error)
        errorFlow.emit(errorCode)
        onError(authTrack, errorCode)
    }

    /**
     * Unlike onErrorEvent, this only calls the callback and does not emit to errorFlow.
     */
    private fun handleError(
        authTrack: AuthTrack,
        e: Throwable,
        onError: (AuthTrack, ErrorCode) -> Unit
    ) {
        val errorCode = errors.exceptionToErrorCode(e)
        onError(authTrack, errorCode)
    }

    /**
     * Builds the enriched track and dispatches. needRegistration is checked before errors, so a
     * response that both needs registration and carries errors goes to registration.
     */
    private suspend fun handleResult(
        authTrack: AuthTrack,
        result: UserInfoResponse,
        onCanAuthorizeByMagicLink: (DomikScreen) -> Unit,
        onCanAuthorizeBySms: (AuthTrack) -> Unit,
        onCanAuthorizeByPasswordInstant: (AuthTrack) -> Unit,
        onCanAuthorizeShowPassword: (AuthTrack) -> Unit,
        onCanAuthorizeByLoginRestore: (RegTrack) -> Unit,
        onCanRegister: (AuthTrack) -> Unit,
        onCanLiteRegister: (AuthTrack) -> Unit,
        onSocialAuth: (AuthTrack) -> Unit,
        onError: (AuthTrack, ErrorCode) -> Unit
    ) {
        val authMethods = result.authMethods ?: emptyList()
        // Preconditions.checkNotNull fails when the response has no accountType; the thrown
        // exception is caught in startAuthorization and reported through handleError.
        var currentTrack =
            authTrack.withAccountType(Preconditions.checkNotNull(result.accountType))
                .withAuthMethods(authMethods)
                .withUid(result.uid)
        if (result.login != null) {
            currentTrack = currentTrack.withLogin(result.login!!)
        }
        if (result.email != null) {
            currentTrack = currentTrack.withEmail(result.email!!)
        }
        if (result.socialToken != null) {
            currentTrack = currentTrack.withSocialToken(result.socialToken!!)
        }
        if (result.phoneNumber != null) {
            // A returned phone number replaces the track's phone and clears its options.
            currentTrack = currentTrack.withPhoneNumber(result.phoneNumber).withOptions(null)
        }
        if (result.needRegistration) {
            if (result.phoneNumber != null) {
                currentTrack = currentTrack.withOptions(null)
            }

            // Lite registration needs all three: a LITE account, isLiteAvailable in the filter,
            // and the liteRegistration flag. If any is false, regular registration is used.
            if (currentTrack.accountType == AccountType.LITE &&
                currentTrack.properties.filter.isLiteAvailable &&
                flagRepository.resolve(FeatureFlags2.liteRegistration())
            ) {
                onCanLiteRegister(currentTrack)
            } else {
                onCanRegister(currentTrack)
            }
        } else if (result.errors != null && result.errors!!.isNotEmpty()) {
            // Only the first server error is reported; any later ones are ignored.
            onErrorEvent(currentTrack, result.errors!![0], onError)
        } else {
            chooseAuthMethod(
                currentTrack, onCanAuthorizeByMagicLink, onCanAuthorizeBySms,
                onCanAuthorizeByPasswordInstant, onCanAuthorizeShowPassword,
                onCanAuthorizeByLoginRestore, onSocialAuth,
                onError
            )
        }
    }

    /**
     * Catches every Exception, including one from the language lookup's getOrThrow, and still
     * returns success. The outcome is signalled only through the callbacks.
     */
    private suspend fun startAuthorization(
        params: Params
    ): Result<Unit> {
        try {
            val language = suggestedLanguageUseCase(
                GetSuggestedLanguageUseCase.Params(
                    params.authTrack.environment, params.authTrack.trackId
                )
            ).getOrThrow()
            val result: UserInfoResponse = loginController.requestUserInfo(
                params.authTrack.environment,
                params.authTrack.login,
                false,
                false,
                language,
                params.authTrack.properties.clientId,
                params.authTrack.properties.isPhoneAllowed,
                params.previewsTrackId
            )

            // The language is attached only on the success path; handleError receives the original
            // params.authTrack without it.
            val authTrack = params.authTrack.withLanguage(language)
            handleResult(
                authTrack, result, params.onCanAuthorizeByMagicLink, params.onCanAuthorizeBySms,
                params.onCanAuthorizeByPasswordInstant, params.onCanAuthorizeShowPassword,
                params.onCanAuthorizeByLoginRestore, params.onCanRegister, params.onCanLiteRegister,
                params.onSocialAuth,
                params.onError
            )
        } catch (e: Exception) {
            handleError(params.authTrack, e, params.onError)
        }
        return Result.success(Unit)
    }

    /**
     * Branches are checked in order, and the first match wins. Because && binds tighter than ||,
     * the show-password screen opens for PASSWORD, for OTP, or when MAGIC_LINK and SMS_CODE are
     * both supported. For example, with only MAGIC_LINK, the first three tests fail and the
     * magic-link branch runs.
     */
    private suspend fun chooseAuthMethod(
        currentTrack: AuthTrack,
        onCanAuthorizeByMagicLink: (DomikScreen) -> Unit,
        onCanAuthorizeBySms: (AuthTrack) -> Unit,
        onCanAuthorizeByPasswordInstant: (AuthTrack) -> Unit,
        onCanAuthorizeShowPassword: (AuthTrack) -> Unit,
        onCanAuthorizeByLoginRestore: (RegTrack) -> Unit,
        onSocialAuth: (AuthTrack) -> Unit,
        onError: (AuthTrack, ErrorCode) -> Unit
    ) {
        val checker = AuthMethodsChecker(currentTrack, flagRepository)
        // An already entered password skips the password screen, but only if the checker reports
        // PASSWORD support.
        if (currentTrack.password != null && checker.supports(AuthMethod.PASSWORD)) {
            onCanAuthorizeByPasswordInstant(currentTrack)
        } else if (checker.supports(AuthMethod.PASSWORD) ||
            checker.supports(AuthMethod.OTP) ||
            checker.supports(AuthMethod.MAGIC_LINK) && checker.supports(
                AuthMethod.SMS_CODE
            )
        ) {
            onCanAuthorizeShowPassword(currentTrack)
        } else if (currentTrack.loginRestoreToken != null && checker.hasEmailOnly() &&
            currentTrack.accountType == AccountType.LITE
        ) {
            // Login restore needs a restore token, an email-only method set and a LITE account.
            // The RegTrack is created with NEOPHONISH_RESTORE origin and its phone cleared.
            onCanAuthorizeByLoginRestore(
                RegTrack.fromTrack(
                    currentTrack,
                    RegTrack.RegOrigin.NEOPHONISH_RESTORE
                )
                    .withPhone(null)
            )
        } else if (checker.supports(AuthMethod.MAGIC_LINK)) {
            onCanAuthorizeByMagicLink(DomikScreen.fromTrack(currentTrack))
        } else if (checker.supports(AuthMethod.SMS_CODE)) {
            onCanAuthorizeBySms(currentTrack)
        } else if (checker.getSocialAuthUrl() != null) {
            onSocialAuth(currentTrack)
        } else {
            // Once every method is exhausted, email-only accounts get a specific code chosen by
            // account type and emitted to errorFlow.
            if (checker.hasEmailOnly()) {
                if (currentTrack.accountType == AccountType.LITE) {
                    onErrorEvent(currentTrack, "lite overheat email", onError)
                } else {
                    onErrorEvent(currentTrack, "no auth methods", onError)
                }
            } else {
                // This fallback calls onError directly, so the code is not emitted to errorFlow.
                onError(currentTrack, ErrorCode("unknown error"))
            }
        }
    }

    /**
     * The result's exception, if any, is turned into an error via emitErrorFrom and ErrorMapper
     * inside the loading scope.
     */
    override suspend fun run(params: Params) = LoadingScope().use {
        startAuthorization(params)
            .also {
                it.exceptionOrNull()?.let { emitErrorFrom(errors, it) }
            }
    }

    /**
     * previewsTrackId is passed as the last argument to requestUserInfo. Each callback is invoked
     * by this use case on the io dispatcher given to the base class.
     */
    data class Params(
        val authTrack: AuthTrack,
        val previewsTrackId: String? = null,
        val onCanAuthorizeByMagicLink: (DomikScreen) -> Unit,
        val onCanAuthorizeBySms: (AuthTrack) -> Unit,
        val onCanAuthorizeByPasswordInstant: (AuthTrack) -> Unit,
        val onCanAuthorizeShowPassword: (AuthTrack) -> Unit,
        val onCanAuthorizeByLoginRestore: (RegTrack) -> Unit,
        val onCanRegister: (AuthTrack) -> Unit,
        val onCanLiteRegister: (AuthTrack) -> Unit,
        val onSocialAuth: (AuthTrack) -> Unit,
        val onError: (AuthTrack, ErrorCode) -> Unit
    )
}
