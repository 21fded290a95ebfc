/*
 * Shows the lite-registration SMS code screen on top of the shared Domik fragment base and adds a
 * skip action to its options menu. A SkipMenuController gets three callbacks: skipping submits the
 * current track to the view model, the track's isSkipAllowed decides whether skip is offered, and
 * each skip is reported under this screen's stateful type. The menu item is inflated in
 * onCreateOptionsMenu and the skip button is bound in onViewCreated. newInstance also stores the
 * phone confirmation result in the fragment arguments.
 */
package com.yandex.passport.internal.ui.domik.litereg.sms

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.response.AuthResponse
import com.yandex.passport.internal.ui.domik.DomikScreen
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.litereg.SkipMenuController

class LiteRegSmsFragment : BaseDomikFragment<LiteRegSmsViewModel, DomikScreen>() {
    override fun createViewModel(component: PassportProcessGlobalComponent) =
        getDomikComponent().newLiteRegSmsViewModel()

    override fun getStatefulType() =
        DomikStatefulReporter.Screen.LITE_REG_SMSCODE

    /**
     * The lambdas read viewModel and currentTrack only when they are invoked, so the controller
     * can be built at field initialisation, before either is ready.
     */
    private val menuHelper = SkipMenuController(
        skip = { viewModel.submitSmsCode(currentTrack) },
        isSkipAllowed = { currentTrack.isSkipAllowed },
        reportSkip = { statefulReporter.reportSkip(getStatefulType()) }
    )

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuHelper.inflateMenu(menu, inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuHelper.bindSkipButton(view, savedInstanceState)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The controller sees the item first, and the base class handles it only when the
        // controller returns false.
        return menuHelper.onMenuItemSelected(item) || super.onOptionsItemSelected(item)
    }

    companion object {
        val TAG = LiteRegSmsFragment::class.java.canonicalName!!

        /**
         * The result goes under the key "phone_confirmation_result". The not-null assertion on
         * arguments expects baseNewInstance to have set a bundle, and it throws if none is there.
         */
        fun newInstance(regTrack: DomikScreen, result: AuthResponse) =
            baseNewInstance(regTrack) { LiteRegSmsFragment() }
                .apply { arguments!!.putParcelable("phone_confirmation_result", result) }
    }

}
