/*
 * Holds the interactions behind the lite-flow waiting screens. The poll interaction checks the
 * magic-link status. The registration interaction is used when the server asks for registration. A
 * loader finds mail apps for the chooser. Poll results fan out to three callbacks: success reports
 * and hands the result to the Domik router, registration reports and lets the lite-reg router pick
 * the next step, and errors are posted to errors. Each interaction is passed through register
 * before it is stored.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.content.Context
import com.yandex.passport.common.TimeSource
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegRequiredEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.MagicLinkPollInteraction
import com.yandex.passport.internal.interaction.MailAppLoader
import com.yandex.passport.internal.interaction.TrackRegistrationInteraction
import com.yandex.passport.internal.network.backend.requests.MagicLinkStatusRequest
import com.yandex.passport.internal.ui.EventError
import com.yandex.passport.internal.ui.domik.DomikErrorMapper
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.SmsCodeSendingUseCase
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem
import com.yandex.passport.internal.ui.util.NonNullLiveData

internal class LiteAccountPullingViewModel(
    domikLoginHelper: DomikLoginHelper,
    clock: TimeSource,
    magicLinkStatusRequest: MagicLinkStatusRequest,
    private val liteRegRouter: LiteRegRouter,
    private val domikRouter: DomikRouter3,
    applicationContext: Context,
    private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel() {
    /**
     * The same instance serves as this view model's error mapper and is also handed to the poll
     * interaction.
     */
    private val trackStorage = SmsCodeSendingUseCase()

    val loginInteractor: MagicLinkPollInteraction
    private val registrationInteractor: TrackRegistrationInteraction

    private val accountsLoader: MailAppLoader
    val accountsLiveData: NonNullLiveData<List<OpenWithItem>> = NonNullLiveData.of(listOf<OpenWithItem>())

    override fun getErrorMapper(): DomikErrorMapper = trackStorage

    init {
        loginInteractor = register(
            MagicLinkPollInteraction(
                magicLinkStatusRequest,
                domikLoginHelper,
                clock,
                trackStorage,
                ::onSuccess,
                ::onError,
                ::onRegistration
            )
        )

        registrationInteractor = register(
            TrackRegistrationInteraction(
                domikLoginHelper,
                { t, r ->
                    statefulReporter.reportEvent(RegRequiredEvent.regSuccess)
                    liteRegRouter.finishRegistration(t, r)
                },
                { t, e -> errors.value = errorMapper.toErrorCode(e) }
            )
        )

        // Each list the loader delivers replaces the live data value; the pulling fragment
        // observes it to show or hide its open-mail button.
        accountsLoader = register(MailAppLoader(applicationContext, { v -> accountsLiveData.value = v }))
    }

    private fun onRegistration(t: LiteTrack) {
        statefulReporter.reportEvent(RegRequiredEvent.regRequired)
        // registrationInteractor is assigned in init after the poll interaction, so this callback
        // relies on running only after construction has finished, that is, once polling is
        // started.
        liteRegRouter.routeNextStep(t, registrationInteractor)
    }

    private fun onSuccess(t: LiteTrack, result: DomikResult) {
        statefulReporter.reportEvent(RegRequiredEvent.authSuccess)
        domikRouter.onLiteResult(t, result, false)
    }

    private fun onError(t: LiteTrack, errorCode: EventError) {
        errors.value = errorCode
    }

    fun refreshAccounts() {
        // Starts a new load; the result arrives through accountsLiveData, not as a return value.
        accountsLoader.load2()
    }
}
