/*
 * Runs the turbo-auth step of the sign-in flow. start passes the current AuthTrack to
 * StartAuthorizationUseCase on the IO dispatcher, and that use case calls back into one of the
 * private handlers for whichever auth path it finds open. Most handlers report an AuthMethodEvent
 * and then navigate through AuthRouter, RegRouter or DomikRouter; some request an SMS first, and
 * the success callback of that request opens the confirmation screen. Magic-link sending is handed
 * to a RetpathInteraction built in init. The shared loading value follows both the start use
 * case's loading flow and the SMS use cases' progress callbacks.
 */
package com.yandex.passport.internal.ui.domik.turbo

import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.AuthMethodEvent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.entities.AuthMethod
import com.yandex.passport.internal.interaction.RetpathInteraction
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthRouter
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.RegRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

internal class TurboAuthViewModel(
    clientChooser: EnvironmentClientMap,
    contextUtils: LocaleProvider,
    analyticsHelper: AnalyticsHelper,
    properties: PassportProperties,
    private val statefulReporter: DomikStatefulReporter,
    private val authRouter: AuthRouter,
    private val regRouter: RegRouter,
    private val domikRouter: DomikRouter,
    private val requestSmsRegUseCase: RequestSmsUseCase<RegTrack>,
    private val requestSmsAuthUseCase: RequestSmsUseCase<AuthTrack>,
    private val startAuthorizationUseCase: StartAuthorizationUseCase
) : BaseDomikViewModel() {

    /**
     * Assigned in init rather than inline because its callbacks are method references on this
     * instance; it is also passed to register.
     */
    private val interaction: RetpathInteraction

    init {
        // Mirrors the start use case's loading flow into loading for as long as viewModelScope
        // lives, so the handlers do not have to toggle the start spinner themselves.
        viewModelScope.launch {
            startAuthorizationUseCase.loading.collect { loading.value = it }
        }

        // The failure callback turns the exception into an EventError through errors and sends it
        // down the same onError path as the use-case errors.
        interaction = RetpathInteraction(
            clientChooser,
            contextUtils,
            analyticsHelper,
            properties,
            ::onSendMagicLinkSuccess,
            { track, exception -> onError(track, errors.exceptionToErrorCode(exception)) }
        ).also { it.let(::register) }
    }

    /**
     * A uid on the account track goes straight to a registration SMS with origin TURBO_AUTH_REG. A
     * null accountTrack, or a null uid, reports liteRegistration and opens lite auth instead.
     */
    private fun onCanLiteRegister(track: AuthTrack) {
        val accountTrack = track.accountTrack
        if (accountTrack?.uid != null) {
            statefulReporter.reportEvent(AuthMethodEvent.registration)
            val regTrack = RegTrack.create(
                accountTrack,
                RegTrack.RegOrigin.TURBO_AUTH_REG
            )
            requestSmsRegistration(regTrack, null)
        } else {
            statefulReporter.reportEvent(AuthMethodEvent.liteRegistration)
            domikRouter.showLiteAuth(track, false)
        }
    }

    private fun onCanRegister(track: AuthTrack) {
        // Turbo auth parameters are set: restart with a fresh track built from them
        if (track.accountTrack == null &&
            track.loginProperties.turboAuthParams?.label != null &&
            track.loginProperties.turboAuthParams?.title != null
        ) {
            // The fresh track keeps the same loginProperties, takes the turbo title and is sourced
            // from the old track before start runs again.
            val newTrack = AuthTrack.create(track.loginProperties)
            start(newTrack.withTitle(track.loginProperties.turboAuthParams?.title).withSource(track))
            return
        }
        // Without an account track, the track itself is used. A null uid then gives the not-found
        // error instead of an SMS request.
        val regTrack = track.accountTrack ?: track
        if (regTrack.uid == null) {
            onError(regTrack, EventError("fake.account.not_found.login"))
        } else {
            statefulReporter.reportEvent(AuthMethodEvent.registration)
            val newRegTrack = RegTrack.create(
                regTrack,
                RegTrack.RegOrigin.TURBO_AUTH_REG
            )
            requestSmsRegistration(newRegTrack, null)
        }
    }

    /**
     * The track argument is ignored, and only the error reaches DomikRouter. It is generic so the
     * same method reference fits the callbacks for both auth and registration tracks.
     */
    private fun <T : BaseTrack> onError(track: T, eventError: EventError) {
        domikRouter.onEventError(eventError)
    }

    private fun onSocialAuth(authTrack: AuthTrack) {
        domikRouter.onAuthTrackSelected(false, authTrack)
    }

    /**
     * isResend is ignored, so a first send and a resend both open the lite screen.
     */
    private fun onSendMagicLinkSuccess(
        smsTrack: LiteTrack,
        @Suppress("UNUSED_PARAMETER") isResend: Boolean
    ) {
        statefulReporter.reportEvent(AuthMethodEvent.magicLinkSent)
        authRouter.showLiteScreen(smsTrack, false)
    }

    private fun handleAuthSmsSent(
        authTrack: AuthTrack,
        response: AuthResponse
    ) {
        statefulReporter.reportEvent(AuthMethodEvent.authSmsSendingSuccess)
        authRouter.showRegistrationDialog(authTrack, response, false)
    }

    private fun handleRegSmsSent(
        regTrack: RegTrack,
        response: AuthResponse
    ) {
        statefulReporter.reportEvent(AuthMethodEvent.regSmsSendingSuccess)
        regRouter.showSmsConfirmation(regTrack, response, false)
    }

    private fun showPassword(authTrack: AuthTrack) {
        statefulReporter.reportEvent(AuthMethodEvent.password)
        authRouter.showPasswordScreen(authTrack, false)
        // postValue rather than a direct set, because this handler can be called from the IO
        // coroutine that start launches.
        loading.postValue(false)
    }

    /**
     * Both country and authBySms pass straight into the use case; start calls this with a null
     * country and authBySms true.
     */
    private fun requestSmsAuth(authTrack: AuthTrack, country: String?, authBySms: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            requestSmsAuthUseCase.run(RequestSmsUseCase.Params(
                track = authTrack,
                country = country,
                authBySms = authBySms,
                onSmsRequested = { smsTrack, smsResult -> handleAuthSmsSent(smsTrack, smsResult) },
                onPhoneConfirmed = {
                    if (Logger.isEnabled()) {
                        // A phone that is already confirmed is only logged here. No screen is
                        // opened, so the flow stops at this point.
                        Logger.d("phone already confirmed in turboauth")
                    }
                },
                onError = { postError(it) },
                onProgress = { setLoading(it) },
            ))
        }
    }

    private fun requestSmsRegistration(authTrack: RegTrack, country: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the auth variant, an already confirmed phone counts as an error here and is
            // routed through onError.
            requestSmsRegUseCase.run(RequestSmsUseCase.Params(
                track = authTrack,
                country = country,
                onSmsRequested = { regTrack, smsResult -> handleRegSmsSent(regTrack, smsResult) },
                onPhoneConfirmed = { onError(it, errors.exceptionToErrorCode(RuntimeException("onPhoneConfirmed in TurboAuthViewModel"))) },
                onError = { postError(it) },
                onProgress = { setLoading(it) },
            ))
        }
    }

    fun start(currentTrack: AuthTrack) {
        viewModelScope.launch(Dispatchers.IO) {
            // Each can-authorize callback maps to one handler. Instant password auth is never
            // tried and is reported as an error instead. Login restore switches to an SMS
            // registration marked with TURBO_AUTH_AUTH origin.
            startAuthorizationUseCase.run(StartAuthorizationUseCase.Params(
                authTrack = currentTrack,
                onCanAuthorizeByMagicLink = interaction::sendMagicLink,
                onCanAuthorizeBySms = { requestSmsAuth(it, null, true) },
                onCanAuthorizeByPasswordInstant = {
                    onError(it, errors.exceptionToErrorCode(RuntimeException("instant auth by a password not possible")))
                },
                onCanAuthorizeShowPassword = ::showPassword,
                onCanAuthorizeByLoginRestore = { requestSmsRegistration(it.withAuthMethod(AuthMethod.BY_SMS).withRegOrigin(RegTrack.RegOrigin.TURBO_AUTH_AUTH), null) },
                onCanRegister = ::onCanRegister,
                onCanLiteRegister = ::onCanLiteRegister,
                onSocialAuth = ::onSocialAuth,
                onError = ::onError
            ))
        }
    }
}
