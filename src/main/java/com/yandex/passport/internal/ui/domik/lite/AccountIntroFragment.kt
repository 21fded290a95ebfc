/*
 * Shows the lite-login intro screen: a message with the track's login in bold and an optional
 * checkbox for unsubscribing from mailings. When the next button is pressed, the checkbox state
 * becomes an UnsubscribeMailingStatus, is folded into an updated copy of the current track, and is
 * handed to the view model's magic-link interaction. The view model comes from the Domik
 * component, and the layout comes from the design provider, so every layout it can return must
 * contain the message text view, the checkbox and the next button ids used here.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.UnsubscribeMailingStatus
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.UnsubscribeCheckBoxBinder
import com.yandex.passport.legacy.ViewUtils
import java.util.concurrent.Callable

internal class AccountIntroFragment : BaseDomikFragment<LiteMagicLinkViewModel, LiteTrack>() {

    companion object {
        @JvmField
        val TAG: String = AccountIntroFragment::class.java.canonicalName!!

        fun newInstance(track: LiteTrack): AccountIntroFragment {
            // The factory lambda builds a bare fragment for baseNewInstance; the cast is needed
            // because the helper does not return this concrete type.
            return BaseDomikFragment.baseNewInstance(track, Callable { AccountIntroFragment() }) as AccountIntroFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(domikComponent.domikDesignProvider.accountIntroLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageText = Html.fromHtml(getString(R.string.passport_lite_intro_text, ViewUtils.wrapBold(currentTrack.login)))
        view.findViewById<TextView>(R.id.text_message).text = messageText

        val checkBoxUnsubscribeMailing = view.findViewById<CheckBox>(R.id.checkbox_unsubscribe_mailing)
        // The flag repository decides only whether the checkbox is visible; its checked state is
        // still read on click either way.
        UnsubscribeCheckBoxBinder.bindVisibility(flagRepository, checkBoxUnsubscribeMailing)

        nextButton.setOnClickListener { v -> onUnsubscribeClick(checkBoxUnsubscribeMailing, v) }
    }

    private fun onUnsubscribeClick(checkBox: CheckBox, view: View) {
        val status = UnsubscribeMailingStatus.fromCheckBox(checkBox)
        submitChoice(status)
    }

    private fun submitChoice(status: UnsubscribeMailingStatus) {
        // The updated track is passed straight to process; nothing here assigns it back to
        // currentTrack, so currentTrack keeps the old mailing status.
        viewModel.magicLinkInteraction.process(
            currentTrack.withUnsubscribeMailingStatus(
                currentTrack.unsubscribeMailing.withStatus(
                    status
                )
            )
        )
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): LiteMagicLinkViewModel {
        return domikComponent.newSendMagicLinkVewModel()
    }

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.LITE_ACCOUNT_INTRO

    /**
     * No error code is ever shown inline on this screen.
     */
    override fun isInlineError(errorCode: String) = false
}
