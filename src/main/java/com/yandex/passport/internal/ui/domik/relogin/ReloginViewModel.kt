/*
 * Restarts authorization for an existing account and sends the user to whichever screen
 * StartAuthorizationUseCase's outcome selects. startRelogin saves the account-changing flag and
 * runs the use case on the IO dispatcher. Its callbacks report a LoginResultEvent where one
 * applies and pass the track to DomikRouter or DomikRouter3. The loading state is shared: init
 * mirrors the use case's isLoading flow into it, and showPassword, onError and the SMS progress
 * callback also set it. Magic links go through a RetpathInteraction built in init, whose callbacks
 * come back to onSendMagicLinkSuccess or onSendMagicLinkError.
 */
package com.yandex.passport.internal.ui.domik.relogin

import androidx.lifecycle.viewModelScope
import com.yandex.passport.common.analytics.AnalyticsHelper
import com.yandex.passport.internal.LocaleProvider
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.LoginResultEvent
import com.yandex.passport.internal.interaction.RetpathInteraction
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.properties.PassportProperties
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.usecase.RequestSmsUseCase
import com.yandex.passport.internal.usecase.StartAuthorizationUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

internal class ReloginViewModel(
    clientChooser: EnvironmentClientMap,
    domikRouter: DomikRouter3,
    contextUtils: LocaleProvider,
    analyticsHelper: AnalyticsHelper,
    properties: PassportProperties,
    private val authRouter: DomikRouter,
    private val statefulReporter: DomikStatefulReporter,
    private val requestSmsUseCase: RequestSmsUseCase<AuthTrack>,
    private val startAuthorizationUseCase: StartAuthorizationUseCase
) : BaseDomikViewModel() {

    private val domikRouter: DomikRouter3

    /**
     * Set by startRelogin before its coroutine starts, so showPassword uses the flag from the
     * latest call; only showPassword reads it.
     */
    private var isAccountChanging = false

    private val magicLinkSender: RetpathInteraction

    init {
        this.domikRouter = domikRouter

        // The collection runs for the whole life of viewModelScope, and every emission overwrites
        // loading, so the use case's own progress overrides values posted elsewhere.
        viewModelScope.launch {
            startAuthorizationUseCase.isLoading.collect {
                loading.value = it
            }
        }

        // Kept in a field so the magic-link branch of startRelogin can call sendMagicLink on this
        // registered instance.
        this.magicLinkSender = register(
            RetpathInteraction(
                clientChooser,
                contextUtils,
                analyticsHelper,
                properties,
                onSuccess = { data, isAccountChanging ->
                    this.onSendMagicLinkSuccess(
                        data,
                        isAccountChanging
                    )
                },
                onError = { data, error -> onSendMagicLinkError(data, error) }
            )
        )
    }

    private fun onCanLiteRegister(track: AuthTrack) {
        statefulReporter.reportEvent(
            LoginResultEvent.liteRegistration
        )
        domikRouter.showLiteRegistration(track)
    }

    private fun onCanRegister(track: AuthTrack) {
        statefulReporter.reportEvent(
            LoginResultEvent.accountNotFound
        )
        // A missing account is shown as an identifier error with the fixed code
        // "account.not_found", not as a registration screen.
        authRouter.showIdentifierError(track, EventError("account.not_found"))
    }

    private fun onSendMagicLinkSuccess(track: LiteTrack, isAccountChanging: Boolean) {
        statefulReporter.reportEvent(
            LoginResultEvent.magicLinkSent
        )
        authRouter.showLiteScreen(
            track,
            shouldFinish = false
        )
    }

    private fun onSendMagicLinkError(track: LiteTrack, error: Throwable) {
        // errorConverter turns the throwable into an error code, and the code is posted for the
        // screen to show.
        errors.postValue(errorConverter.exceptionToErrorCode(error))
    }

    private fun showPassword(track: AuthTrack) {
        statefulReporter.reportEvent(
            LoginResultEvent.password
        )
        // Passes the flag saved by the most recent startRelogin call, so the password screen knows
        // whether the account is being changed.
        authRouter.showAccountChangingPassword(track, isAccountChanging)
        // This is reached from use-case callbacks started on Dispatchers.IO, so the flag is posted
        // rather than assigned.
        loading.postValue(false)
    }

    fun onError(authTrack: AuthTrack, errorCode: EventError) {
        // Loading is cleared first, then the error is reported, then the identifier screen shows
        // the given code.
        loading.postValue(false)
        statefulReporter.reportEvent(LoginResultEvent.error)
        authRouter.showIdentifierError(authTrack, errorCode)
    }

    fun startRelogin(authTrack: AuthTrack, isAccountChanging: Boolean) {
        this.isAccountChanging = isAccountChanging
        // Runs on Dispatchers.IO; every branch below is invoked from the use case and ends in
        // navigation, an SMS request or a magic-link send.
        viewModelScope.launch(Dispatchers.IO) {
            startAuthorizationUseCase.run(
                StartAuthorizationUseCase.Params(
                    authTrack,
                    onCanAuthorizeBySms = { track ->
                        requestSms(
                            track,
                            null,
                            true
                        )
                    },
                    onCanAuthorizeByLoginRestore = { showPassword(it) },
                    onCanAuthorizeShowPassword = { showPassword(it) },
                    onCanRegister = { onCanRegister(it) },
                    onCanLiteRegister = { onCanLiteRegister(it) },
                    onSocialAuth = { onSocialAuth(it) },
                    onError = { track, errorCode -> onError(track, errorCode) },
                    onCanAuthorizeByPasswordInstant = {
                        domikRouter.showRegistrationTrack(
                            it,
                            false
                        )
                    },
                    onCanAuthorizeByMagicLink = { magicLinkSender.sendMagicLink(it) }
                )
            )
        }
    }

    private fun onSocialAuth(track: AuthTrack) {
        domikRouter.showSocialAuth(false, track)
    }

    private fun requestSms(authTrack: AuthTrack, country: String?, isAuthBySms: Boolean) {
        // Starts a separate IO coroutine, so the SMS request runs apart from the coroutine that
        // called startRelogin.
        viewModelScope.launch(Dispatchers.IO) {
            requestSmsUseCase.run(
                RequestSmsUseCase.Params(
                    authTrack, country, isAuthBySms,
                    onSmsRequested = { track: AuthTrack, result: AuthResponse ->
                        statefulReporter.reportEvent(
                            LoginResultEvent.smsSendingSuccess
                        )
                        authRouter.showRegistrationDialog(track, result, false)
                    },
                    onPhoneConfirmed = { _: AuthTrack ->
                        if (Logger.isEnabled()) {
                            // An already confirmed phone only writes a debug log, and only when
                            // logging is enabled; nothing navigates.
                            Logger.d("phone already confirmed in relogin")
                        }
                    },
                    onError = { code -> postError(code) },
                    onProgress = { isLoading -> loading(isLoading) }
                )
            )
        }
    }
}
