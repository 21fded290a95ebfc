/*
 * Runs the password step of social registration. Submitting a password makes the view model's
 * loginInteraction complete the account, using the login stored on the track and the typed
 * password. Success or failure comes back through the view model's callback, not this fragment.
 * Factory.create builds the fragment through baseNewInstance for a given track.
 */
package com.yandex.passport.internal.ui.domik.social.choosepassword

import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.ui.domik.choosepassword.BaseChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.social.SocialDomikFragment

class SocialRegChoosePasswordFragment :
    BaseChoosePasswordFragment<SocialRegChoosePasswordViewModel, SocialDomikFragment>() {

    override fun submitPassword(password: String) {
        // requireLogin depends on the login step having stored the login on the track before
        // routing here. The password travels as its own argument and is not stored on the track.
        viewModel.loginInteraction.complete(track, track.requireLogin(), password)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): SocialRegChoosePasswordViewModel =
        getDomikComponent().newSocialRegChoosePasswordViewModel()

    override fun getReporterScreen(): DomikStatefulReporter.Screen =
        DomikStatefulReporter.Screen.SOCIAL_REG_CHOOSE_PASSWORD

    companion object Factory {
        @JvmField
        val TAG: String = SocialRegChoosePasswordFragment::class.java.canonicalName!!

        fun create(regTrack: SocialDomikFragment): SocialRegChoosePasswordFragment =
            baseNewInstance(regTrack) { createInstance() } as SocialRegChoosePasswordFragment

        private fun createInstance(): SocialRegChoosePasswordFragment =
            SocialRegChoosePasswordFragment()
    }
}
