/*
 * Runs the lite-registration name step and its registration. One registered
 * TrackRegistrationInteraction serves two routes. submitNames validates the names, writes them
 * into the track and lets the router resume registration with the interaction. startRegistration
 * runs the interaction on the given track unchanged, which the skip action uses. Success reports
 * regSuccess and finishes through the router, and failure maps the exception into errors.
 */
package com.yandex.passport.internal.ui.domik.litereg.username

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.UsernameRegistrationEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.TrackRegistrationInteraction
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.litereg.LiteRegRouter

class LiteRegUsernameViewModel(
    domikLoginHelper: DomikLoginHelper,
    private val liteRegRouter: LiteRegRouter,
    private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel() {

    private val interaction = register(TrackRegistrationInteraction(domikLoginHelper, { track, result ->
        statefulReporter.report(UsernameRegistrationEvent.regSuccess)
        liteRegRouter.finishRegistration(track, result)
    }, { _, exception ->
        errors.value = errorMapper.map(exception)
    }))

    fun startRegistration(track: DomikScreen) {
        interaction.startRegistration(track)
    }

    fun submitNames(track: DomikScreen, firstName: String, lastName: String) {
        // The first name is checked first, so with both names empty only "first_name.empty" is
        // posted. isEmpty accepts whitespace, so " " passes.
        when {
            firstName.isEmpty() -> errors.value = ErrorCode("first_name.empty")
            lastName.isEmpty() -> errors.value = ErrorCode("last_name.empty")
            else -> {
                // This is reported only for valid input, before routing.
                statefulReporter.report(UsernameRegistrationEvent.usernameInput)
                // withNames builds the track that is passed on, and the router gets the
                // interaction so it can run registration on that track.
                liteRegRouter.resumeRegistration(track.withNames(firstName, lastName), interaction)
            }
        }
    }
}
