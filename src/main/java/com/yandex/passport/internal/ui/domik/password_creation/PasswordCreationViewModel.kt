/*
 * Holds the three interactions behind the password creation screen, each created through register.
 * Login validation satisfies DomikLoginFragment's LoginInteractionProvider contract, while the two
 * registration interactions share the view model's errors holder. On success each registration
 * path reports its own analytics event and then calls domikRouter.finishRegistration with the
 * resulting track and result, so the two paths differ only in the interaction class and the event
 * recorded.
 */
package com.yandex.passport.internal.ui.domik.password_creation

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.NeoPhonishRegEvent
import com.yandex.passport.internal.analytics.RegSuccessOtherEvent
import com.yandex.passport.internal.helper.DomikLoginHelper
import com.yandex.passport.internal.interaction.AccountCreationInteraction
import com.yandex.passport.internal.interaction.LoginValidationInteractor
import com.yandex.passport.internal.interaction.RegistrationLoginInteraction
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.DomikLoginFragment

internal class PasswordCreationViewModel(
    domikLoginHelper: DomikLoginHelper,
    domikRouter: DomikRouter,
    statefulReporter: DomikStatefulReporter,
    loginValidationRequest: LoginValidationRequest
) : BaseDomikViewModel(), DomikLoginFragment.LoginInteractionProvider {
    /**
     * Login validation
     */
    override val loginInteraction: LoginValidationInteractor =
        register(LoginValidationInteractor(loginValidationRequest))

    /**
     * Started by submitCredentials with a track that carries the login, password and mailing
     * choice; on success regSuccess is reported before routing.
     */
    val registrationInteraction: AccountCreationInteraction = register(
        AccountCreationInteraction(domikLoginHelper, errors, { regTrack, domikResult ->
            statefulReporter.reportEvent(RegSuccessOtherEvent.regSuccess)
            domikRouter.finishRegistration(regTrack, domikResult)
        }))
    /**
     * Started by the skip menu action with the unmodified track; on success it records
     * successNeoPhonishReg, then follows the same finishRegistration route.
     */
    val neoPhonishRegistrationInteraction: RegistrationLoginInteraction = register(
        RegistrationLoginInteraction(domikLoginHelper, errors, { regTrack, domikResult ->
            statefulReporter.reportEvent(NeoPhonishRegEvent.successNeoPhonishReg)
            domikRouter.finishRegistration(regTrack, domikResult)
        }))
}
