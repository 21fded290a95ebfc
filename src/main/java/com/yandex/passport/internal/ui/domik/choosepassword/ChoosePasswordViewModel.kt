/*
 * Runs account creation for the registration step and sends a successful result onward.
 * loginInteraction is built from the login helper, the error mapper and a listener. When the
 * listener is called, handleLoginResult first reports the registration success event and then asks
 * the router to finish registration with the track and result.
 */
package com.yandex.passport.internal.ui.domik.choosepassword

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegSuccessAltEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.AccountCreationInteraction
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter3
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

class ChoosePasswordViewModel constructor(
        domikLoginHelper: DomikLoginHelper,
        private val domikRouter: DomikRouter3,
        private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel() {
    /**
     * Wraps handleLoginResult so that it can be passed to the interaction as its result listener.
     */
    private val loginResultCallback = AccountCreationInteraction.AccountCreationListener { regTrack, domikResult ->
        handleLoginResult(regTrack, domikResult)
    }

    /**
     * Wrapped in register so that the view model owns the interaction.
     */
    val loginInteraction: AccountCreationInteraction
            = register(AccountCreationInteraction(domikLoginHelper, errorMapper, loginResultCallback))

    /**
     * The event is reported before routing, so it is recorded before the flow moves on.
     */
    private fun handleLoginResult(regTrack: RegTrack, domikResult: DomikResult) {
        statefulReporter.reportEvent(RegSuccessAltEvent.regSuccess)
        domikRouter.onRegistrationFinished(regTrack, domikResult)
    }

}
