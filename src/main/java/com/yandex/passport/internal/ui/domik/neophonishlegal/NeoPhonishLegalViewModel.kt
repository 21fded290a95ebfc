/*
 * Runs the registration login for a registration track. On success it reports the
 * successNeoPhonishReg event and then routes onward with the resulting track and DomikResult. The
 * interaction is registered with the view model and maps failures through errorMapper.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.NeoPhonishRegEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.RegistrationLoginInteraction
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

class NeoPhonishLegalViewModel(
    private val domikRouter: DomikRouter,
    domikLoginHelper: DomikLoginHelper,
    statefulReporter: DomikStatefulReporter,
) :
    BaseDomikViewModel() {
    private val registrationInteraction = register(
        RegistrationLoginInteraction(
            domikLoginHelper,
            errorMapper
        ) { regTrack: RegTrack, domikResult: DomikResult ->
            statefulReporter.reportEvent(NeoPhonishRegEvent.successNeoPhonishReg)
            // The success event is reported before routing, so it is logged even if routing moves
            // the user away.
            domikRouter.routeRegistration(
                regTrack,
                domikResult
            )
        }
    )

    fun register(currentTrack: RegTrack) {
        registrationInteraction.login(currentTrack)
    }
}
