/*
 * Runs the opening step of social registration. The use case's result either sends the track on to
 * the registration screens or finishes the flow with the existing account. Its errors and loading
 * flows are mirrored into the base view model's state for the whole life of the view model, while
 * start does its work on the IO dispatcher.
 */
package com.yandex.passport.internal.ui.domik.social.start

import androidx.lifecycle.viewModelScope
import com.yandex.passport.api.ScenarioType
import com.yandex.passport.internal.analytics.AnalyticsReporter
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegFlowEvent
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter
import com.yandex.passport.internal.usecase.SocialRegistrationStartUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SocialRegStartViewModel(
    private val socialRegRouter: SocialRegRouter,
    private val eventReporter: AnalyticsReporter,
    private val statefulReporter: DomikStatefulReporter,
    private val domikRouter: DomikRouter3,
    private val socialRegStartInteraction: SocialRegistrationStartUseCase
) : BaseDomikViewModel() {

    init {
        // Each flow is collected in its own coroutine, since collect suspends until its flow ends
        // and would otherwise block the second collection.
        viewModelScope.launch {
            socialRegStartInteraction.errors.collect {
                errors.o(it)
            }
        }
        viewModelScope.launch {
            socialRegStartInteraction.loading.collect {
                loading.o(it)
            }
        }
    }

    fun start(track: SocialDomikFragment) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = socialRegStartInteraction.start(SocialRegistrationStartUseCase.Params(track))
            // Only a successful result is acted on here; a failed result leads to no routing from
            // this method.
            if (result.isSuccess) {
                when (val res = result.getOrThrow()) {
                    is SocialRegistrationStartUseCase.StartResult.Success -> {
                        socialRegRouter.proceedToRegistration(res.track)
                    }
                    is SocialRegistrationStartUseCase.StartResult.RegNotRequired -> {
                        // When no registration is needed, both analytics events are reported. The
                        // flow then finishes with a result built from the track's master account,
                        // no second argument and an empty scenario type.
                        val h = res.track
                        eventReporter.reportEmptyEvent()
                        statefulReporter.reportEvent(RegFlowEvent.regSuccess)
                        val result = DomikResult.create(h.masterAccount, null, ScenarioType.EMPTY)
                        domikRouter.finishRegistration(h, result)
                    }
                }
            }
        }
    }
}
