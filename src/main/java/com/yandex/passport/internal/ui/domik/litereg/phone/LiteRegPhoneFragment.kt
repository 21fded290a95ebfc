/*
 * Shows the phone-number step of lite registration. When the entered number is ready, it asks the
 * view model to send an SMS for the current track with that number attached. A skip menu item
 * instead submits the unchanged track straight to registration, but only when the track allows
 * skipping the phone. SkipMenuController is fed menu inflation, view creation and item selection,
 * so the menu follows the fragment's lifecycle. The message above the input comes from the track's
 * visual properties, with a default string as fallback.
 */
package com.yandex.passport.internal.ui.domik.litereg.phone

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment
import com.yandex.passport.internal.ui.domik.litereg.SkipMenuController
import com.yandex.passport.legacy.ViewUtils

internal class LiteRegPhoneFragment : BasePhoneNumberFragment<LiteRegPhoneNumberViewModel, DomikScreen>() {

    /**
     * The lambdas are evaluated only when invoked, so each skip, check or report uses the view
     * model and track current at that moment rather than values captured at construction.
     */
    private val menuDelegate: SkipMenuController = SkipMenuController(
        skip = { viewModel.submitTrack(currentTrack) },
        isSkipAllowed = { currentTrack.canSkipPhone() },
        reportSkip = { statefulReporter.reportSkip(reporterScreen) }
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuDelegate.inflateMenu(menu, inflater)
    }

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.LITE_REG_PHONE

    override val isRetryEnabled: Boolean
        get() = true

    /**
     * The raw input text is attached to the track through withPhoneNumber, and the country
     * argument is left null.
     */
    override fun onPhoneNumberReady() {
        viewModel.requestSms(
            currentTrack.withPhoneNumber(phoneNumberInput.getText().toString()),
            null
        )
    }

    /**
     * Returns true for every error code, so each error takes the base fragment's inline path.
     */
    override fun isInlineError(errorCode: String): Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val messageString = currentTrack.properties.visualProperties.registrationMessage
        ViewUtils.setTextOrDefault(
            messageText,
            messageString,
            R.string.passport_social_reg_default_message
        )
        // Called after super.onViewCreated so the base fragment has set up its views first.
        menuDelegate.onViewCreated(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The skip controller gets the item first; the base class handles it only when the
        // controller returns false.
        return menuDelegate.onMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): LiteRegPhoneNumberViewModel =
        domikComponent.newLiteRegPhoneNumberViewModel()

    companion object {
        // canonicalName is nullable in Java, but it is non-null for a named top-level class like
        // this, so the assertion does not throw here.
        val TAG: String = LiteRegPhoneFragment::class.java.canonicalName!!

        fun newInstance(regTrack: DomikScreen): LiteRegPhoneFragment {
            return BaseDomikFragment.baseNewInstance(regTrack) { LiteRegPhoneFragment() }
        }
    }
}
