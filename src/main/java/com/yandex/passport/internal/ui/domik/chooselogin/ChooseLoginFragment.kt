/*
 * Registration version of the choose-login screen. It works on a RegTrack, gets its view model
 * from domikComponent, and on submit copies the chosen login into the track and passes that track
 * to the view model for the next step.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack

internal class ChooseLoginFragment : BaseChooseLoginFragment<ChooseLoginViewModel, RegTrack>() {
    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.CHOOSE_LOGIN

    override fun createViewModel(component: PassportProcessGlobalComponent): ChooseLoginViewModel {
        return domikComponent.newChooseLoginViewModel()
    }

    override fun submitLogin(login: String) {
        // The track returned by withLogin goes straight to the view model, which navigates with
        // it.
        viewModel.onLoginChosen(currentTrack.withLogin(login))
    }

    companion object {

        @JvmField
        val canonicalName: String = ChooseLoginFragment::class.java.canonicalName!!
        fun newInstance(regTrack: RegTrack): ChooseLoginFragment {
            // baseNewInstance builds the instance through the factory lambda. The cast narrows the
            // result back to ChooseLoginFragment.
            return baseNewInstance(regTrack) { ChooseLoginFragment() } as ChooseLoginFragment
        }
    }
}
