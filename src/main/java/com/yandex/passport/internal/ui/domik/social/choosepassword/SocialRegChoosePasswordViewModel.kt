/*
 * Finishes social registration after a password is chosen. loginInteraction completes the account
 * and reports its outcome to ChoosePasswordCallback. On success the callback reports
 * RegSuccessEvent.regSuccess and passes the resulting track and DomikResult to
 * SocialRegRouter.onRegistrationSuccess. On failure it maps the exception to an error code and
 * posts it on the view model's errors.
 */
package com.yandex.passport.internal.ui.domik.social.choosepassword

import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegSuccessEvent
import com.yandex.passport.internal.interaction.SocialAccountCompletionInteraction
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.ui.domik.social.SocialRegRouter
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase

class SocialRegChoosePasswordViewModel(
    loginController: LoginController,
    clientChooser: EnvironmentClientMap,
    socialRegRouter: SocialRegRouter,
    statefulReporter: DomikStatefulReporter,
    suggestedLanguageUseCase: SuggestedLanguageUseCase
) : BaseDomikViewModel() {

    /**
     * This must come before loginInteraction, since properties initialize in declaration order and
     * the interaction is built with this callback. Leaking this is acceptable because the callback
     * only reads errors and errorMapper when a result arrives.
     */
    private val callback = ChoosePasswordCallback(statefulReporter, socialRegRouter, this)

    val loginInteraction: SocialAccountCompletionInteraction = register(
        SocialAccountCompletionInteraction(
            loginController,
            clientChooser,
            callback,
            suggestedLanguageUseCase
        )
    )

    private class ChoosePasswordCallback(
        private val statefulReporter: DomikStatefulReporter,
        private val socialRegRouter: SocialRegRouter,
        private val viewModel: SocialRegChoosePasswordViewModel
    ) : SocialAccountCompletionInteraction.CompletionListener {

        override fun onSuccess(regTrack: SocialDomikFragment, domikResult: DomikResult) {
            // The success event is reported before routing, so it is recorded even if navigation
            // moves on from this screen.
            statefulReporter.reportEvent(RegSuccessEvent.regSuccess)
            socialRegRouter.onRegistrationSuccess(regTrack, domikResult)
        }

        override fun onError(exception: Exception) {
            // The exception becomes an error code through the view model's errorMapper before the
            // screen sees it.
            viewModel.errors.postValue(viewModel.errorMapper.exceptionToErrorCode(exception))
        }
    }
}
