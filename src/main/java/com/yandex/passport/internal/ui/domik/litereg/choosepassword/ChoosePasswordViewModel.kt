/*
 * Drives lite registration from the password screen through one TrackRegistrationInteraction
 * registered with the base view model. Both submit methods start registration, one with the track
 * as is and one with the password added. Success goes to RegSuccessHandler, which reports the
 * event and asks LiteRegRouter to finish. Failures are mapped by errorMapper and posted to errors.
 */
package com.yandex.passport.internal.ui.domik.litereg.choosepassword

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegSuccessThirdEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.TrackRegistrationInteraction
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter

class ChoosePasswordViewModel(
    domikLoginHelper: DomikLoginHelper, liteRegRouter: LiteRegRouter, statefulReporter: DomikStatefulReporter,
) : BaseDomikViewModel() {

    /**
     * register returns the interaction it is given, so it is kept here for both submit paths.
     */
    private val interaction = register(
        TrackRegistrationInteraction(
            domikLoginHelper,
            RegSuccessHandler(statefulReporter, liteRegRouter)
        ) { _, e -> errors.postValue(errorMapper.map(e)) }
    )

    fun submitTrack(track: DomikScreen) {
        interaction.startRegistration(track)
    }

    fun submitPassword(currentTrack: DomikScreen, password: String) {
        // withPassword yields the track to submit; the original currentTrack is passed only as its
        // source.
        interaction.startRegistration(currentTrack.withPassword(password))
    }

    /**
     * Implemented as a function type so the interaction can invoke it like a success lambda.
     */
    private class RegSuccessHandler(
        private val reporter: DomikStatefulReporter,
        private val router: LiteRegRouter
    ) : (DomikScreen, DomikResult) -> Unit {

        /**
         * The success event is reported before routing, so it is recorded even though finishing
         * leaves this flow.
         */
        fun handleRegSuccess(track: DomikScreen, domikResult: DomikResult) {
            reporter.reportEvent(RegSuccessThirdEvent.regSuccess)
            router.finishRegistration(track, domikResult)
        }

        override operator fun invoke(p0: DomikScreen, p1: DomikResult) {
            handleRegSuccess(p0, p1)
        }
    }
}
