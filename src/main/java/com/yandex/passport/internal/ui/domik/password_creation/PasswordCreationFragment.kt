/*
 * Registration screen where the user enters a login and password, which are copied with the
 * mailing opt-out choice onto the current RegTrack and passed to the view model's account-creation
 * interaction. A skip menu action instead hands the unchanged track to the neophonish registration
 * interaction, and that action is hidden unless the track's account filter includes LITE. Legal
 * text and checkbox visibility are set from the track once the view exists.
 */
package com.yandex.passport.internal.ui.domik.password_creation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.common.DomikLoginFragment
import com.yandex.passport.internal.ui.util.UnsubscribeCheckBoxBinder

/**
 * Screen for password creation (part of user registration process).
 *
 * 1. User chooses password
 * 2. User can unsubscribe from mail delivery
 */
internal class PasswordCreationFragment : DomikLoginFragment<PasswordCreationViewModel, RegTrack>() {

    /**
     * Assigned in onViewCreated; submitCredentials reads it, so calling that before the view
     * exists throws UninitializedPropertyAccessException.
     */
    private lateinit var checkBoxUnsubscribeMailing: CheckBox

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.PASSWORD_CREATION

    /**
     * Only action_skip is consumed here by returning true; every other item falls through to the
     * superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_skip) {
            viewModel.neoPhonishRegistrationInteraction.login(currentTrack)
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.passport_username, menu)
        // The menu must be inflated first so findItem can locate action_skip; the item is hidden
        // only when LITE is missing from the filter and stays visible otherwise.
        if (!currentTrack.properties.filter.includes(AccountType.LITE)) {
            menu.findItem(R.id.action_skip).isVisible = false
        }
    }

    override fun submitCredentials(login: String, password: String) {
        // Each with-call returns the track used by the next step; the checkbox is read at submit
        // time, so a change the user made after the view appeared is still captured.
        val regTrack = currentTrack.withUnsubscribeMailingStatus(UnsubscribeMailingStatus.from(checkBoxUnsubscribeMailing))
            .withLogin(login)
            .withPassword(password)
        viewModel.registrationInteraction.start(regTrack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val textLegal = view.findViewById<TextView>(R.id.text_legal)
        checkBoxUnsubscribeMailing = view.findViewById(R.id.checkbox_unsubscribe_mailing)

        // GONE rather than INVISIBLE, so hidden legal text takes no layout space.
        textLegal.visibility = if (currentTrack.shouldHideLegal()) View.GONE else View.VISIBLE
        // Final visibility is decided by UnsubscribeCheckBoxBinder, which receives both the flag
        // repository and the track's own shouldShowUnsubscribeMailing answer.
        UnsubscribeCheckBoxBinder.bindVisibility(flagRepository, checkBoxUnsubscribeMailing, currentTrack.shouldShowUnsubscribeMailing())
    }

    /**
     * The passed component is not used; the view model comes from domikComponent instead.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): PasswordCreationViewModel {
        return domikComponent.newPasswordCreationViewModel()
    }

    companion object {
        /**
         * canonicalName is non-null for a named top-level class, so the !! assertion holds here.
         */
        val CANONICAL_NAME: String = PasswordCreationFragment::class.java.canonicalName!!

        fun create(regTrack: RegTrack): PasswordCreationFragment {
            // The lambda supplies the new fragment that baseNewInstance prepares for regTrack, and
            // the result is cast back to the concrete type.
            return baseNewInstance(regTrack) { PasswordCreationFragment() } as PasswordCreationFragment
        }
    }
}
