/*
 * Shows the registration step where the user picks a password and can opt out of mailings. Display
 * rules come from the RegTrack: the legal text is hidden when the track says so, and the opt-out
 * checkbox's visibility is set by a binder. On submit, the checkbox state and the password are
 * copied into a new track, which is handed to the view model's account creation interaction.
 */
package com.yandex.passport.internal.ui.domik.choosepassword

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.util.UnsubscribeCheckBoxBinder

class ChoosePasswordFragment : BaseChoosePasswordFragment<ChoosePasswordViewModel, RegTrack>() {
    private lateinit var unsubscribeMailingCheckBox: CheckBox

    override fun createViewModel(component: PassportProcessGlobalComponent): ChoosePasswordViewModel {
        return domikComponent.newChoosePasswordViewModel()
    }

    override fun getReporterScreen(): DomikStatefulReporter.Screen {
        return DomikStatefulReporter.Screen.CHOOSE_PASSWORD
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textLegal = view.findViewById<TextView>(R.id.text_legal)
        // Kept in a field because submitPassword reads it later, which requires onViewCreated to
        // have run first.
        unsubscribeMailingCheckBox = view.findViewById(R.id.checkbox_unsubscribe_mailing)

        textLegal.visibility = if (track.isLegalHidden()) View.GONE else View.VISIBLE
        UnsubscribeCheckBoxBinder.bindVisibility(flagRepository, unsubscribeMailingCheckBox, track.unsubscribeMailingStatus)
    }

    override fun submitPassword(password: String) {
        // The current track is not changed; the unsubscribe status and password are set on new
        // tracks in that order.
        val newTrack: RegTrack = track
            .withUnsubscribeMailingStatus(UnsubscribeMailingStatus.from(unsubscribeMailingCheckBox))
            .withPassword(password)
        viewModel.loginInteraction.start(newTrack)
    }

    companion object {
        @JvmField
        val className = ChoosePasswordFragment::class.java.canonicalName!!

        /**
         * The result of baseNewInstance is cast back to this class.
         */
        fun newInstance(regTrack: RegTrack): ChoosePasswordFragment =
            baseNewInstance(regTrack) { ChoosePasswordFragment() } as ChoosePasswordFragment
    }
}
