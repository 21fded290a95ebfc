/*
 * Runs the login-choosing step of social registration. When the user submits a login, the fragment
 * checks whether the track already holds a password. If it does, it asks the view model's
 * loginInteraction to finish the account at once. If not, it reports the password event and routes
 * to the password screen, passing the track with the login added. The view model comes from the
 * domik component, and Factory.create builds the fragment through baseNewInstance for a given
 * track.
 */
package com.yandex.passport.internal.ui.domik.social.chooselogin

import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.RegPasswordEvent
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.chooselogin.BaseChooseLoginFragment
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment

class SocialRegChooseLoginFragment :
    BaseChooseLoginFragment<SocialRegChooseLoginViewModel, SocialDomikFragment>() {

    override fun submitLogin(login: String) {
        // A known password finishes the registration here, otherwise the password screen follows
        if (track.password != null) {
            // requirePassword cannot fail here because the null check above already passed. The
            // outcome arrives later through the view model's ChooseLoginCallback, not as a return
            // value.
            viewModel.loginInteraction.complete(track.withLogin(login), login, track.requirePassword())
        } else {
            statefulReporter.reportEvent(RegPasswordEvent.password)
            // The event is reported before navigation, so it is sent even if routing does not
            // change the screen.
            getDomikComponent().getSocialRegRouter().showChoosePassword(track.withLogin(login))
        }
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): SocialRegChooseLoginViewModel =
        getDomikComponent().newSocialRegChooseLoginViewModel()

    override fun getReporterScreen(): DomikStatefulReporter.Screen =
        DomikStatefulReporter.Screen.SOCIAL_REG_CHOOSE_LOGIN

    companion object Factory {
        @JvmField
        val TAG: String = SocialRegChooseLoginFragment::class.java.canonicalName!!

        fun create(regTrack: SocialDomikFragment): SocialRegChooseLoginFragment =
            baseNewInstance(regTrack) { createInstance() } as SocialRegChooseLoginFragment

        private fun createInstance(): SocialRegChooseLoginFragment =
            SocialRegChooseLoginFragment()
    }
}
