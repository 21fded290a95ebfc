/*
 * Backs the social login step with two interactions, both registered with the base view model.
 * loginInteraction completes the social account and reports its outcome to ChooseLoginCallback.
 * loginValidationInteraction serves login checks, which the base fragment reaches through
 * ChooseLoginViewModelHolder. On success the callback reports regSuccess and hands the track and
 * result to DomikRouter.onSocialResult. On failure it turns the exception into an error code and
 * posts it on the view model's errors.
 */
package com.yandex.passport.internal.ui.domik.social.chooselogin

import com.yandex.passport.internal.account.LoginController
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegPasswordEvent
import com.yandex.passport.internal.interaction.LoginValidationInteractor
import com.yandex.passport.internal.interaction.SocialAccountCompletionInteraction
import com.yandex.passport.internal.network.backend.requests.LoginValidationRequest
import com.yandex.passport.internal.network.client.EnvironmentClientMap
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.DomikRouter
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment
import com.yandex.passport.internal.usecase.SuggestedLanguageUseCase

class SocialRegChooseLoginViewModel(
    loginController: LoginController,
    clientChooser: EnvironmentClientMap,
    domikRouter: DomikRouter,
    statefulReporter: DomikStatefulReporter,
    suggestedLanguageUseCase: SuggestedLanguageUseCase,
    loginValidationRequest: LoginValidationRequest
) : BaseDomikViewModel(), BaseChooseLoginFragment.ChooseLoginViewModelHolder {

    /**
     * This must be declared before loginInteraction, because Kotlin initializes properties in
     * declaration order and the interaction needs a non-null callback. Passing this during
     * construction is acceptable because the callback only stores the reference and reads errors
     * later, when a result arrives.
     */
    private val callback = ChooseLoginCallback(statefulReporter, domikRouter, this)

    val loginInteraction: SocialAccountCompletionInteraction = register(
        SocialAccountCompletionInteraction(
            loginController,
            clientChooser,
            callback,
            suggestedLanguageUseCase
        )
    )

    override val loginValidationInteraction: LoginValidationInteractor =
        register(LoginValidationInteractor(loginValidationRequest))

    private class ChooseLoginCallback(
        private val statefulReporter: DomikStatefulReporter,
        private val domikRouter: DomikRouter,
        private val viewModel: SocialRegChooseLoginViewModel
    ) : SocialAccountCompletionInteraction.CompletionListener {

        // regTrack is the track the interaction finished with, so routing uses it rather than the
        // one the fragment held.
        override fun onSuccess(regTrack: SocialDomikFragment, domikResult: DomikResult) {
            statefulReporter.reportEvent(RegPasswordEvent.regSuccess)
            domikRouter.onSocialResult(regTrack, domikResult)
        }

        override fun onError(exception: Exception) {
            // errorMapper converts the exception into a code, so the screen receives a code
            // instead of the raw exception.
            viewModel.errors.postValue(viewModel.errorMapper.exceptionToErrorCode(exception))
        }
    }
}
