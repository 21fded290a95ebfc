/*
 * Shows the "message sent" screen of the lite flow and waits for the user to confirm through the
 * emailed link. While the fragment is resumed, the view model's poll interaction checks the
 * track's status; pausing stops it and resuming starts a fresh cycle. A magic link delivered
 * through the shared Domik view model is reported and then routed on the current track. The screen
 * also offers a chooser for the mail apps that the view model's loader finds, and a button that
 * opens the frontend in a browser when some app can handle it.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.analytics.MagicLinkReceivedEvent
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.di.getPassportProcessGlobalComponent
import com.yandex.passport.internal.network.client.AuthUrlBuilder
import com.yandex.passport.internal.ui.AccessibilityHelper
import com.yandex.passport.internal.ui.base.BottomSheetActivity
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.domik.LiteTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.openwith.OpenWithItem
import com.yandex.passport.legacy.ViewUtils
import java.util.concurrent.Callable

internal class AccountPullingFragment : BaseDomikFragment<LiteAccountPullingViewModel, LiteTrack>() {

    companion object {
        @JvmField
        val TAG: String = AccountPullingFragment::class.java.canonicalName!!

        fun newInstance(track: LiteTrack): AccountPullingFragment {
            return BaseDomikFragment.baseNewInstance(track, Callable { AccountPullingFragment() }) as AccountPullingFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(domikComponent.domikDesignProvider.accountPullingLayout, container, false)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with onResume, so polling only runs between resume and pause.
        viewModel.loginInteractor.cancelPolling()
    }

    override fun onResume() {
        super.onResume()
        // Restart polling from scratch for the current track
        viewModel.loginInteractor.cancelPolling()
        viewModel.loginInteractor.startPolling(currentTrack)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to the login when the track has no email. For example, with email null and a
        // login set, the login is shown in bold.
        val requestedEmail = currentTrack.email ?: currentTrack.login
        val messageTextRes = if (currentTrack.isRegistration) {
            R.string.passport_reg_lite_message_sent_text
        } else {
            R.string.passport_lite_auth_message_sent_text
        }
        val spannedText = Html.fromHtml(getString(messageTextRes, ViewUtils.wrapBold(requestedEmail)))
        view.findViewById<TextView>(R.id.text_message).text = spannedText
        // The same spanned text is announced, so screen-reader users hear where the link was sent.
        AccessibilityHelper.announceMessage(view, spannedText)

        nextButton.setOnClickListener { v -> onOpenMailClick(v) }

        // The observer is bound to the view lifecycle, so the callback stops once the view is
        // destroyed.
        domikViewModel.magicLinkReceived.observe(viewLifecycleOwner, Observer { uri -> onMagicLinkReceived(uri) })

        // The observer is attached before refreshAccounts is called, so the loaded list reaches
        // onAccountsChanged. The live data starts as an empty list, which keeps the next button
        // hidden until apps are found.
        viewModel.accountsLiveData.observeNonNull(viewLifecycleOwner) { accounts -> onAccountsChanged(accounts) }
        viewModel.refreshAccounts()

        val browserButton =  view.findViewById<Button>(R.id.button_browser)
        val frontendClient = getPassportProcessGlobalComponent().clientChooser.getFrontendClient(currentTrack.requireEnvironment())
        val packageManager = requireActivity().packageManager

        // The browser button is shown only if some activity can resolve the frontend URL;
        // otherwise a click would have nothing to open.
        browserButton.visibility = if (BrowserHelper.canResolveUrl(packageManager, frontendClient.userAgent()))
            View.VISIBLE else View.GONE
        browserButton.setOnClickListener { onBrowserClick(frontendClient, it)}
    }

    private fun onAccountsChanged(accounts: List<OpenWithItem>) {
        // An empty list means there is no app to offer in the chooser, so the open-mail button is
        // hidden.
        nextButton.visibility = if (accounts.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun onOpenMailClick(view: View) {
        showOpenWithChooser()
    }

    private fun showOpenWithChooser() {
        // Opens the open-with bottom sheet, passing the track's flags and an empty extras bundle.
        startActivity(BottomSheetActivity.createIntent(requireContext(), BottomSheetActivity.DialogType.OPEN_WITH,
            currentTrack.properties.flags,
            Bundle()
        ))
    }

    private fun onBrowserClick(frontendClient: AuthUrlBuilder, view: View) {
        BrowserHelper.openInBrowser(requireActivity(), frontendClient.userAgent())
    }

    private fun onMagicLinkReceived(uri: Uri) {
        // The event is reported before routing, and routing uses currentTrack.
        statefulReporter.reportEvent(MagicLinkReceivedEvent.magicLinkReceived)
        domikComponent.domikRouter.onLiteTrack(currentTrack)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): LiteAccountPullingViewModel {
        return domikComponent.newLiteAccountPullingViewModel()
    }

    override val reporterScreen: DomikStatefulReporter.Screen
        get() = DomikStatefulReporter.Screen.LITE_ACCOUNT_MESSAGE_SENT

    override fun isInlineError(errorCode: String) = false
}
