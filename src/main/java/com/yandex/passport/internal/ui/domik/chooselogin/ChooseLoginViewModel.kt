/*
 * View model for the registration choose-login screen. It owns the login validation interactor
 * that the fragment drives through ChooseLoginViewModelHolder. Once a login is submitted, it
 * records the choice with the stateful reporter and routes to the password step with the updated
 * track.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.LoginChosenEvent
import com.yandex.passport.internal.interaction.LoginValidationInteractor
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.domik.DomikRouter2
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel

internal class ChooseLoginViewModel(
    clientChooser: EnvironmentClientMap,
    loginValidationRequest: LoginValidationRequest,
    private val regRouter: DomikRouter2,
    private val statefulReporter: DomikStatefulReporter
) : BaseDomikViewModel(), BaseChooseLoginFragment.ChooseLoginViewModelHolder {

    /**
     * The interactor is created from the validation request and passed through the base view
     * model's register call.
     */
    private val loginValidationInteraction: LoginValidationInteractor =
        register(LoginValidationInteractor(loginValidationRequest))

    /**
     * Exposes the same interactor instance through the holder interface that the fragment
     * requires.
     */
    override val loginInteraction: LoginValidationInteractor
        get() = loginValidationInteraction

    /**
     * Дернуть, когда логин выбран и сабмичен
     */
    fun onLoginChosen(regTrack: RegTrack) {
        // The choice is reported before navigating, so the event is recorded on the choose-login
        // step.
        statefulReporter.report(LoginChosenEvent.loginChosen)
        regRouter.showChoosePassword(regTrack)
    }
}
