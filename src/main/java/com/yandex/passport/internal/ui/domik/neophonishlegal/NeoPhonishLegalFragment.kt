/*
 * Shows the legal step of registration with an optional unsubscribe-from-mailing checkbox.
 * Visibility of the checkbox is set from the flag repository. Pressing next reads the checkbox
 * into the registration track and hands that track to the view model to register. The layout comes
 * from the design provider, and no error is treated as inline.
 */
package com.yandex.passport.internal.ui.domik.neophonishlegal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.UnsubscribeCheckBoxBinder

class NeoPhonishLegalFragment : BaseDomikFragment<NeoPhonishLegalViewModel, RegTrack>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val checkBoxUnsubscribeMailing =
            view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)
        // Visibility is controlled only through the binder using the flag repository; the click
        // handler still reads the box whether or not it is shown.
        UnsubscribeCheckBoxBinder.bindVisibility(
            flagRepository,
            checkBoxUnsubscribeMailing
        )
        nextButton.setOnClickListener {
            // The status is read at click time, so each press reflects the box's current state.
            // The track passed on is the one returned by withUnsubscribeMailingStatus.
            val unsubscribeMailingStatus =
                UnsubscribeMailingStatus.fromCheckBox(checkBoxUnsubscribeMailing)
            viewModel.register(track.withUnsubscribeMailingStatus(unsubscribeMailingStatus))
        }

        // Called after the listener and binder are set up.
        postViewActions(view)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(domikComponent.domikDesignProvider.neoPhonishLegalLayout, container, false)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): NeoPhonishLegalViewModel {
        return domikComponent.newNeoPhonishLegalViewModel()
    }

    override fun getReporterScreen(): DomikStatefulReporter.Screen? = DomikStatefulReporter.Screen.NEOPHONISH_LEGAL

    override fun isInlineError(errorCode: String): Boolean = false

    companion object {
        @JvmField
        val CLASS_NAME = NeoPhonishLegalFragment::class.java.canonicalName!!

        /**
         * The cast is needed because createFragment takes a factory lambda; the instance comes
         * from that lambda.
         */
        fun newInstance(regTrack: RegTrack) = createFragment(regTrack) {
            NeoPhonishLegalFragment()
        } as NeoPhonishLegalFragment
    }
}
