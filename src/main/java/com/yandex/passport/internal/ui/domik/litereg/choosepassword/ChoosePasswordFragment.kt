/*
 * Lite-registration password screen built on the shared choose-password fragment. It adds a skip
 * option through SkipMenuController. A skip submits the current track unchanged, while a non-empty
 * password is added to the track before submission; both go to ChoosePasswordViewModel. The view
 * model comes from the domik component, and instances must be created through newInstance so
 * baseNewInstance can attach the track.
 */
package com.yandex.passport.internal.ui.domik.litereg.choosepassword

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.choosepassword.BaseChoosePasswordFragment
import com.yandex.passport.internal.ui.domik.litereg.SkipMenuController
import com.yandex.passport.internal.ui.ErrorCode

class ChoosePasswordFragment : BaseChoosePasswordFragment<ChoosePasswordViewModel, DomikScreen>() {

    /**
     * The lambdas read viewModel, currentTrack and statefulReporter only when invoked, so they see
     * the fragment's values at that moment rather than at field initialization.
     */
    private val skipMenuController = SkipMenuController(
        skip = { viewModel.submitTrack(currentTrack) },
        isSkipAllowed = { currentTrack.isSkipAllowed },
        reportSkip = { statefulReporter.reportSkip(reporterScreen) }
    )

    /**
     * The base menu is inflated first, then the skip item is added on top of it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        skipMenuController.inflateMenu(menu, inflater)
    }

    override fun submitPassword(password: String) {
        // An empty password is turned into a password.empty error locally, without reaching the
        // view model.
        if (password.isEmpty()) {
            handleEvent(ErrorCode("password.empty"))
        } else {
            viewModel.submitPassword(currentTrack, password)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skipMenuController.bindSkipButton(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The skip item is consumed by the controller; every other item falls through to the base
        // handling.
        return skipMenuController.onMenuItemSelected(menuItem) || super.onOptionsItemSelected(menuItem)
    }

    protected override fun createViewModel(component: PassportProcessGlobalComponent): ChoosePasswordViewModel {
        return domikComponent.newLiteRegChoosePasswordViewModel()
    }

    /**
     * This screen identity is what the skip report records.
     */
    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.LITE_REG_PASSWORD

    companion object {
        /**
         * Exposed as a field for Java callers; the router uses it as the tag for the password
         * page.
         */
        @JvmField
        val TAG: String = ChoosePasswordFragment::class.java.canonicalName!!

        fun newInstance(regTrack: DomikScreen): ChoosePasswordFragment {
            // The factory supplies the concrete class to baseNewInstance, and the result is cast
            // back to it.
            return baseNewInstance(regTrack) { createFragment() } as ChoosePasswordFragment
        }

        private fun createFragment(): ChoosePasswordFragment {
            return ChoosePasswordFragment()
        }
    }
}
