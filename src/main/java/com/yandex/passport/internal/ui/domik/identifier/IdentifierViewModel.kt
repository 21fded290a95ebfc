/*
 * A view model for the identifier step of sign-in. startAuthorization hands
 * StartAuthorizationUseCase a set of callbacks, and the use case calls one of them to choose the
 * next step: magic link, SMS login, password login, password screen, SMS registration,
 * registration, lite registration, social login or error. Each branch then either does more work
 * here (password login, cookie login, SMS requests) or routes to a screen through one of the three
 * routers. Outcomes reach the UI through the isLoading, errorCodeEvent and authTrackEvent live
 * data.
 */
package com.yandex.passport.internal.ui.domik.identifier

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.AuthErrorEvent
import com.yandex.passport.internal.analytics.AuthResultEvent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.UpgradeStatus
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.flags.CompositeFlagResolver
import com.yandex.passport.internal.flags.FeatureFlags2
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RetpathInteraction
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.exception.CodedNetworkException
import com.yandex.passport.internal.network.exception.ErrorCodeException
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthMethodsChecker
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.SingleEventLiveData
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import com.yandex.passport.internal.usecase.authorize.AuthByCookieUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import logging.LogLevel
import logging.Logger

/**
 * Screens are split across three routers. domikRouter gets results, lite registration and social
 * login. regRouter gets the registration SMS steps. authRouter gets the password, captcha, TOTP,
 * magic-link and auth SMS screens.
 */
internal open class IdentifierViewModel(
    private val domikLoginHelper: DomikLoginHelper,
    private val eventReporter: AnalyticsReporter,
    clientChooser: EnvironmentClientMap,
    private val flagRepository: CompositeFlagResolver,
    contextUtils: LocaleProvider,
    analyticsHelper: AnalyticsHelper,
    properties: PassportProperties,
    val statefulReporter: DomikStatefulReporter,
    private val domikRouter: DomikRouter3,
    private val regRouter: DomikRouter2,
    val authRouter: DomikRouter,
    private val authByCookieUseCase: AuthByCookieUseCase,
    private val requestSmsAuthUseCase: RequestSmsUseCase<AuthTrack>,
    private val requestSmsRegUseCase: RequestSmsUseCase<RegTrack>,
    private val startAuthorizationUseCase: StartAuthorizationUseCase,
) : BaseDomikViewModel() {

    /**
     * Set only by onCanRegister. The use case can call it directly, and onCanLiteRegister falls
     * back to it when the liteRegistration flag is off.
     */
    val authTrackEvent = SingleEventLiveData<AuthTrack>()

    /**
     * Registered with the base view model. Its success and error results come back to
     * onSendMagicLinkSuccess and onSendMagicLinkError. It is started by requestMagicLink and by
     * the start use case, which gets sendMagicLink as a reference.
     */
    val magicLinkInteraction = register(
        RetpathInteraction(
            clientChooser,
            contextUtils,
            analyticsHelper,
            properties,
            ::onSendMagicLinkSuccess,
            ::onSendMagicLinkError,
        )
    )

    /**
     * Error callback for the start use case. It clears the loading state before publishing, so the
     * spinner is gone when the error shows. The debug log is written only when the logger is
     * enabled.
     */
    private fun onError(authTrack: AuthTrack, errorCode: EventError) {
        isLoading.value = false
        if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, null, "errorCode=$errorCode", errorCode.exception)
        errorCodeEvent.value = errorCode
    }

    /**
     * The boolean result of the interaction is ignored. Every success is reported as
     * magicLinkSent, then the lite track opens on authRouter.
     */
    private fun onSendMagicLinkSuccess(liteTrack: LiteTrack, ignored: Boolean) {
        statefulReporter.report(AuthErrorEvent.magicLinkSent)
        authRouter.showScreen(liteTrack)
    }

    /**
     * Both lookups are forced non-null. A track with no resolvable auth method or social
     * configuration throws NullPointerException here.
     */
    private fun onSocialAuth(authTrack: AuthTrack) {
        val authMethodsChecker = AuthMethodsChecker(authTrack, flagRepository)
        val authMethodsResolver = authMethodsChecker.getAuthMethod()!!
        val configuration = authMethodsResolver.getSocialConfiguration()!!
        domikRouter.showAccountItem(true, configuration, true, null)
    }

    /**
     * The cases are checked in order, so a throwable matching both exception types takes the
     * captcha branch. Only the fallback branch reports to eventReporter. In that branch, a captcha
     * or TOTP code is published as a plain error. Any other code reopens the password screen with
     * the error.
     */
    private fun handleAuthorizeByPasswordError(authTrack: AuthTrack, throwable: Throwable) {
        if (Logger.isEnabled()) Logger.log(LogLevel.DEBUG, "processAuthorizeByPasswordError", throwable.toString())

        when (throwable) {
            is ErrorCodeException -> {
                // The last argument, false, marks this captcha as one for authorization.
                showCaptcha(authTrack, throwable.captchaUrl, false)
            }

            is CodedNetworkException -> {
                statefulReporter.report(AuthErrorEvent.totpRequired)
                authRouter.showTotp(authTrack)
            }

            else -> {
                val errorCode = errors.exceptionToErrorCode(throwable)
                if (!errors.isCaptchaError(errorCode.value) && !errors.isTotpError(errorCode.value)) showPasswordWithError(authTrack, errorCode)
                else errorCodeEvent.value = errorCode

                eventReporter.reportEventError(errorCode)
            }
        }
    }

    /**
     * Called by the SMS use case after it sends a login code. It records success, then opens the
     * dialog with the server response.
     */
    private fun onAuthSmsSent(authTrack: AuthTrack, response: AuthResponse) {
        statefulReporter.report(UpgradeStatus.smsSendingSuccess)
        authRouter.showRegistrationDialog(authTrack, response, true)
    }

    /**
     * Registration counterpart of onAuthSmsSent. It passes false where the auth path passes true.
     */
    private fun onRegSmsSent(regTrack: RegTrack, response: AuthResponse) {
        statefulReporter.report(UpgradeStatus.smsSendingSuccess)
        regRouter.showSmsRegistrationScreen(regTrack, response, false)
    }

    /**
     * Given to the start use case as a reference. Loading is cleared only after the route is
     * requested.
     */
    private fun showPassword(authTrack: AuthTrack) {
        statefulReporter.report(AuthErrorEvent.password)
        authRouter.showPasswordScreenWithTrack(authTrack)
        isLoading.value = false
    }

    /**
     * Loading is set before launch and cleared only on failure. On success, handleDomikResult
     * receives the result built with ScenarioType.PASSWORD, and the flag stays set. Each failure
     * is both shown through errorCodeEvent and reported to analytics.
     */
    fun authorizeByCookie(track: AuthTrack, cookie: Cookie) {
        isLoading.value = true
        viewModelScope.launch {
            val params = AuthByCookieUseCase.AuthByCookieParams(cookie, AnalyticsFromValue.fromCookie(), track.getTrackId())
            val result = authByCookieUseCase.execute(params)
            result.onSuccess {
                statefulReporter.report(AuthResultEvent.authSuccessByCookie)
                domikRouter.handleDomikResult(track, DomikResult.create(it, null, ScenarioType.PASSWORD), false)
            }
            result.onFailure {
                isLoading.value = false
                errors
                    .exceptionToErrorCode(it)
                    .let {
                        errorCodeEvent.value = it
                        eventReporter.reportEventError(it)
                    }
            }
        }
    }

    /**
     * The liteRegistration flag decides between the lite registration screen and the normal
     * registration event. It is read again on every call.
     */
    open fun onCanLiteRegister(authTrack: AuthTrack) {
        if (flagRepository.resolve(FeatureFlags2.liteRegistration)) {
            statefulReporter.report(AuthErrorEvent.liteRegistration)
            domikRouter.showLiteRegistration(authTrack)
        } else {
            onCanRegister(authTrack)
        }
    }

    /**
     * Reports captchaRequired and always opens the auth captcha screen.
     */
    open fun showCaptcha(authTrack: AuthTrack, captchaUrl: String, forRegistration: Boolean) {
        statefulReporter.report(AuthErrorEvent.captchaRequired)
        authRouter.showCaptchaForAuth(authTrack, captchaUrl)
    }

    /**
     * A track with no id has not started authorization yet. For example, a fresh track with
     * trackId null goes to startAuthorization. A track that already has an id skips straight to
     * the password login.
     */
    fun continueAuthorization(authTrack: AuthTrack) {
        if (authTrack.getTrackId() == null) {
            startAuthorization(authTrack)
        } else {
            authorizeByPassword(authTrack)
        }
    }

    /**
     * Restoring a password reuses the registration SMS flow. The auth track is copied with null
     * flags and wrapped as a RegTrack with origin NEOPHONISH_RESTORE_PASSWORD.
     */
    fun onRestorePasswordPressed(authTrack: AuthTrack) {
        requestSmsRegistration(
            RegTrack.create(
                authTrack.copyWithFlags(null),
                RegTrack.RegOrigin.NEOPHONISH_RESTORE_PASSWORD
            )
        )
    }

    /**
     * Open, so subclasses can replace how a password error is shown. It is called from the
     * fallback branch of handleAuthorizeByPasswordError.
     */
    open fun showPasswordWithError(authTrack: AuthTrack, errorCode: EventError) {
        statefulReporter.report(AuthErrorEvent.passwordWithError)
        authRouter.showPasswordError(authTrack, errorCode)
    }

    /**
     * isLoading is set inside the coroutine. It is cleared after the success or failure handling
     * has run, so it ends false whatever the outcome.
     */
    private fun authorizeByPassword(authTrack: AuthTrack) {
        viewModelScope.launch {
            isLoading.value = true

            val result = domikLoginHelper.authorizeByPassword(authTrack)
            result.onSuccess {
                statefulReporter.report(AuthErrorEvent.authSuccess)
                domikRouter.onAuthTrackWithResult(authTrack, it)
            }
            result.onFailure {
                handleAuthorizeByPasswordError(authTrack, it)
            }

            isLoading.value = false
        }
    }

    /**
     * Publishes the track so the observing screen can start registration.
     */
    private fun onCanRegister(authTrack: AuthTrack) {
        authTrackEvent.value = authTrack
    }

    /**
     * Only the exception is used. It is mapped to an error code and published without analytics
     * reporting.
     */
    private fun onSendMagicLinkError(liteTrack: LiteTrack, exception: Throwable) {
        errorCodeEvent.value = errors.exceptionToErrorCode(exception)
    }

    /**
     * Runs on the IO dispatcher. Params are positional: the track, null, false, the SMS-sent
     * callback, the phone-confirmed callback, then the error and progress callbacks.
     */
    private fun requestSmsRegistration(regTrack: RegTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = RequestSmsUseCase.Params(
                regTrack,
                null,
                false,
                { track, result -> onRegSmsSent(track, result) },
                {
                    // When the phone is already confirmed, no SMS screen is shown. The next
                    // registration step is opened instead.
                    statefulReporter.report(AuthErrorEvent.registrationPhoneConfirmed)
                    regRouter.showNextRegistrationStep(it)
                },
                { showError(it) },
                { showProgress(it) },
            )
            requestSmsRegUseCase.execute(params)
        }
    }

    /**
     * Login variant of requestSmsRegistration. It passes true as the third argument and uses the
     * auth SMS use case.
     */
    fun onSendEnterBySmsPressedPressed(authTrack: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = RequestSmsUseCase.Params(
                authTrack,
                null,
                true,
                { track, reslut -> onAuthSmsSent(track, reslut) },
                {
                    // In the login flow, an already confirmed phone only writes an error log. No
                    // route is taken.
                    if (ErrorLogger.isEnabled()) ErrorLogger.log("phone already confirmed in identifier")
                },
                { showError(it) },
                { showProgress(it) },
            )
            requestSmsAuthUseCase.execute(params)
        }
    }

    fun requestMagicLink(authTrack: AuthTrack) {
        // The auth track is wrapped in a LiteTrack before sending. Results arrive through the
        // interaction's callbacks.
        magicLinkInteraction.sendMagicLink(LiteTrack.create(authTrack))
    }

    /**
     * previewsTrackId defaults to null and is passed to the use case unchanged. Each callback maps
     * one outcome to its branch here. The two SMS branches and the password login launch new
     * coroutines of their own.
     */
    fun startAuthorization(authTrack: AuthTrack, previewsTrackId: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            val params = StartAuthorizationUseCase.Params(
                authTrack,
                previewsTrackId,
                magicLinkInteraction::sendMagicLink,
                { track -> onSendEnterBySmsPressedPressed(track) },
                { track -> authorizeByPassword(track) },
                ::showPassword,
                { track -> requestSmsRegistration(track) },
                ::onCanRegister,
                ::onCanLiteRegister,
                ::onSocialAuth,
                ::onError
            )
            // Only a failure returned by execute is handled here. It is reported to analytics but
            // not published to errorCodeEvent.
            startAuthorizationUseCase.execute(params).onFailure {
                eventReporter.reportEventError(
                    errors.exceptionToErrorCode(it)
                )
            }
        }
    }

}
