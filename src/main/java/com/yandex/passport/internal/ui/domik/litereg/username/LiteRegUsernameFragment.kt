/*
 * Shows the lite-registration name screen, reusing BaseNameFragment's first and last name inputs
 * and adding a skip action. When the track's properties carry turbo auth params, their description
 * and subtitle fill the first and last name fields, and otherwise accessibility focus moves to the
 * message view. Submitted names go to the view model together with the current track. Skip is
 * offered only when the track allows skipping the username, and it starts registration without
 * names. onCreate turns on the options menu so that onCreateOptionsMenu runs and the controller
 * can add its item.
 */
package com.yandex.passport.internal.ui.domik.litereg.username

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.AccessibilityHelper
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.common.BaseNameFragment
import com.yandex.passport.internal.ui.domik.litereg.SkipMenuController

internal class LiteRegUsernameFragment : BaseNameFragment<LiteRegUsernameViewModel, DomikScreen>() {

    override fun createViewModel(component: PassportProcessGlobalComponent) =
        getDomikComponent().newLiteRegUsernameInputViewModel()

    override fun getStatefulType() =
        DomikStatefulReporter.Screen.LITE_REG_USERNAME

    /**
     * Skip calls startRegistration and bypasses submitNames, so the view model's empty-name checks
     * never run for a skipped screen.
     */
    private val menuHelper = SkipMenuController(
        skip = { viewModel.startRegistration(currentTrack) },
        isSkipAllowed = { currentTrack.isUsernameSkipAllowed },
        reportSkip = { statefulReporter.reportSkip(getStatefulType()) }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked, and the skip item would never
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuHelper.inflateMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The description fills the first name field and the subtitle fills the last name field.
        // After this null check, the repeated reads use not-null assertions.
        if (currentTrack.properties.turboAuthParams != null) {
            firstNameView.text = currentTrack.properties.turboAuthParams!!.description
            lastNameView.text = currentTrack.properties.turboAuthParams!!.subtitle
            updateNames()
        } else {
            AccessibilityHelper.focusView(messageView)
        }
        // The skip button is bound after the names are filled or focus is set, on both branches.
        menuHelper.bindSkipButton(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem) =
        menuHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item)

    /**
     * The track passed along is the one current at the moment of submit, not the one from
     * creation.
     */
    override fun submitNames(firstName: String, lastName: String) {
        viewModel.submitNames(currentTrack, firstName, lastName)
    }

    companion object {
        val TAG = LiteRegUsernameFragment::class.java.canonicalName!!
        /**
         * Unlike the SMS screen, only the track goes into the arguments.
         */
        fun newInstance(regTrack: DomikScreen) =
            baseNewInstance(regTrack) {
                LiteRegUsernameFragment()
            }
    }
}
