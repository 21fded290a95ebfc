/*
 * Asks the user to confirm leaving native sign-in for a browser, then has the view model fetch an
 * auth URL and opens it in a browser for a result. The approval flag comes from the arguments in
 * onCreate, so onViewCreated can either start auth at once or show the dialog first. Confirming
 * from the dialog sets the flag and starts auth. The view model's uriResult event launches the
 * browser. The result that comes back in onActivityResult is sorted into success, cancel or
 * failure and handed back to the view model.
 */
package com.yandex.passport.internal.ui.domik.native_to_browser

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.DomikResult
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.legacy.ViewUtils

class NativeToBrowserFragment : BaseDomikFragment<NativeToBrowserViewModel, AuthTrack>(),
    DialogInterface.OnClickListener {

    /**
     * Assigned in onCreateView and read by the loading observer in onViewCreated, so the inflate
     * must come before the observers are attached.
     */
    private lateinit var progressBar: ProgressBar

    /**
     * Kept only in memory. Once set by the positive button, any later view creation on this same
     * instance skips the dialog and calls startAuth directly.
     */
    private var userApproval = false

    /**
     * The fragment itself is the listener for both buttons, so the choice ends up in onClick. The
     * auth-started event is reported each time the dialog is shown, not when the user confirms.
     */
    private fun showConfirmationDialog() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.passport_native_to_browser_prompt_title)
            .setMessage(R.string.passport_native_to_browser_prompt_message)
            .setPositiveButton(
                R.string.passport_native_to_browser_prompt_confirmation_title,
                this
            )
            .setNegativeButton(R.string.passport_native_to_browser_prompt_refusal_title, this)
            .create()
            .apply {
                show()
                viewModel.reportAuthStarted()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layout = domikComponent.domikDesignProvider.nativeToBrowserLayout
        return inflater.inflate(layout, container, false).apply {
            progressBar = findViewById(R.id.progress)
            ViewUtils.setProgressTint(
                requireContext(),
                progressBar,
                R.color.passport_progress_bar
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.loading.observe(viewLifecycleOwner) { inProgress ->
            progressBar.visibility = if (inProgress) View.VISIBLE else View.GONE
        }
        viewModel.errors.observe(viewLifecycleOwner) { errorCode ->
            viewModel.handleError(errorCode)
        }
        // Fires once per emitted URI, because uriResult is a single-event LiveData. The same
        // request code must be checked in onActivityResult, or the browser result is ignored.
        viewModel.uriResult.observe(viewLifecycleOwner) { uri ->
            val intent = BrowserHelper.createTargetedBrowserIntent(
                requireContext(),
                uri, null, true
            )
            // Request code of the browser authorization
            startActivityForResult(intent, 1001)
        }

        // If approval was given earlier (through arguments or a prior confirm), the prompt is
        // skipped.
        if (userApproval) {
            viewModel.startAuth(requireContext())
        } else {
            showConfirmationDialog()
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only the positive and negative buttons are acted on. Any other button value leaves the
        // flow untouched.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            userApproval = true
            viewModel.startAuth(requireContext())
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            viewModel.cancelAuth()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1001) {
            // RESULT_OK with a null intent does not count as success. For example, resultCode -1
            // with data == null reaches onBrowserReturnFailed, as does any code that is neither OK
            // nor CANCELED.
            if (resultCode == Activity.RESULT_OK && data != null) {
                viewModel.handleBrowserResult(requireContext(), data)
            } else if (resultCode == Activity.RESULT_CANCELED) {
                viewModel.onBrowserCanceled()
            } else {
                viewModel.onBrowserReturnFailed()
            }
        }
        // Called for every request code, so results meant for other requests still reach the base
        // class.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The !! throws if the fragment was created without arguments. newInstance always writes
        // this key, and the default false makes the dialog appear.
        userApproval = arguments!!.getBoolean("KEY_USER_APPROVAL", false)
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): NativeToBrowserViewModel {
        return domikComponent.newNativeToBrowserViewModel().apply {
            // Must run before any view-model call, because domikResult is lateinit there. The !!
            // throws if KEY_DOMIK_RESULT was never put.
            domikResult = requireArguments().getParcelable("KEY_DOMIK_RESULT")!!
        }
    }

    override fun getReporterScreen(): DomikStatefulReporter.Screen? =
        DomikStatefulReporter.Screen.NATIVE_TO_BROWSER_AUTH

    override fun isInlineError(errorCode: String): Boolean = false

    companion object {
        @JvmField
        val CLASS_NAME = NativeToBrowserFragment::class.java.canonicalName!!

        fun newInstance(
            authTrack: AuthTrack,
            domikResult: DomikResult,
            confirmedAlready: Boolean
        ): NativeToBrowserFragment {
            // This relies on createFragment having already attached an arguments Bundle. The keys
            // written here must match the ones read in onCreate and createViewModel.
            return (createFragment(authTrack) { NativeToBrowserFragment() } as NativeToBrowserFragment).apply {
                arguments!!.apply {
                    putParcelable("KEY_DOMIK_RESULT", domikResult)
                    putBoolean("KEY_USER_APPROVAL", confirmedAlready)
                }
            }
        }
    }
}
