/*
 * Hosts the social sign-in screen: it builds an Authenticator view model from its arguments, then
 * reacts to what that view model emits. onCreate reads the configuration and the saved state
 * first, because createViewModel needs both. onViewCreated observes four streams. An account goes
 * to the host activity's SocialAuthListener. A true loading value closes the screen. An activity
 * request is launched for a result, and that result is passed back to the view model. A finish
 * wish asks the listener to restart social auth. Errors end in a warning dialog, and dismissing it
 * also closes the screen.
 */
package com.yandex.passport.internal.ui.social

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.PassportWarningDialogBuilder
import com.yandex.passport.internal.ui.base.IntentProvider
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.social.authenticators.Authenticator
import com.yandex.passport.internal.SocialConfiguration
import com.yandex.passport.legacy.ViewUtils
import java.io.IOException
import logging.LogLevel
import logging.Logger

/**
 * The fragment to process social auth via WebView or native authorization.
 */
class SocialAuthFragment : BaseDomikFragment<Authenticator, AuthTrack>() {
    /**
     * Assigned in onCreateView; onStart shows it and onStop hides it, so it is visible whenever
     * the fragment is started.
     */
    private lateinit var progressBar: ProgressBar
    private lateinit var configuration: SocialConfiguration
    /**
     * Instance state from onCreate, handed to the authenticator; Authenticator skips onInit when
     * it is non-null, so a restored screen does not launch the social flow again.
     */
    private var savedBundle: Bundle? = null

    /**
     * Checked on every access rather than once, so a host that does not implement
     * SocialAuthListener fails only when the first event arrives, with a RuntimeException naming
     * the activity.
     */
    private val socialAuthListener: SocialAuthListener
        get() {
            if (activity is SocialAuthListener) {
                return activity as SocialAuthListener
            }
            throw RuntimeException(
                requireActivity().toString() + " must implement SocialAuthListener"
            )
        }

    /**
     * Does nothing for false or when the fragment is no longer attached to an activity.
     */
    private fun onBackPressedIfNeeded(needBack: Boolean) {
        if (needBack) {
            activity?.onBackPressed()
        }
    }

    private fun postBackPress(needBack: Boolean) {
        // Posting defers the back press until after the current LiveData observer callback has
        // returned, instead of leaving the screen in the middle of dispatch.
        Handler().post { onBackPressedIfNeeded(needBack) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout comes from the design provider, so the R.id.progress lookup below requires
        // every provided layout to contain that view.
        val layoutId = component.domikDesignProvider.layoutId
        val view = inflater.inflate(layoutId, container, false)
        progressBar = view.findViewById(R.id.progress)
        ViewUtils.setProgressTint(requireContext(), progressBar, R.color.passport_progress_bar)
        return view
    }

    override fun getReporterScreen(): DomikStatefulReporter.Screen {
        return DomikStatefulReporter.Screen.SOCIAL
    }

    /**
     * Left empty because the progress bar's visibility follows onStart/onStop instead of loading
     * state.
     */
    override fun setLoading(isLoading: Boolean) {}
    override fun createViewModel(component: PassportProcessGlobalComponent): Authenticator {
        val clientChooser = component.clientChooser
        val loginController = component.loginController
        // Written by newInstance; Bundle.getBoolean returns false if the key is absent.
        val useNative = requireArguments().getBoolean("use-native")
        // Reads the account that newInstance merged into the arguments when one was given.
        val suggestedUser = MasterAccount.fromBundle(requireArguments())
        val statefulReporter = PassportDi.getInstance().statefulReporter
        val socialEventReporter = PassportDi.getInstance().socialEventReporter
        // Copies the stateful session hash into the social reporter before the authenticator is
        // built, because its init can already report the auth method.
        socialEventReporter.setSessionHash(statefulReporter.sessionHash)
        val applicationId =
            SocialConfiguration.getApplicationId(configuration.socialId, requireContext())
        // The selector decides which concrete Authenticator handles this configuration; whatever
        // select returns becomes the fragment's view model.
        return DefaultSocialAuthenticatorSelector(
            track,
            configuration,
            clientChooser,
            socialEventReporter,
            requireContext(),
            loginController,
            component.authByCookieUseCase,
            component.authByCodeUseCase,
            useNative,
            suggestedUser,
            savedBundle,
            applicationId
        ).select()
    }

    override fun isInlineError(errorCode: String): Boolean {
        // Every error code is treated as inline, regardless of its value.
        return true
    }

    override fun onStop() {
        progressBar.visibility = View.GONE
        super.onStop()
    }

    override fun onStart() {
        super.onStart()
        progressBar.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A delivered account ends this screen's work; the host activity decides what happens
        // next.
        viewModel.masterAccount.observeNonNull(viewLifecycleOwner) { masterAccount: MasterAccount ->
            socialAuthListener.onAuthorized(masterAccount)
        }
        viewModel.loading
            .observeNonNull(viewLifecycleOwner) { isLoading: Boolean -> postBackPress(isLoading) }
        // The provider supplies both the intent and the request code; the same code comes back in
        // onActivityResult and is forwarded to the view model.
        viewModel.showActivity
            .observe(viewLifecycleOwner) { showActivityInfo: IntentProvider ->
                startActivityForResult(
                    showActivityInfo.createIntent(requireContext()),
                    showActivityInfo.requestCode
                )
            }
        // Restarts social auth for the same configuration with addNew false and no account,
        // passing the emitted value as disableNative.
        viewModel.finishWish
            .observe(viewLifecycleOwner) { nativeWasNotFound: Boolean ->
                socialAuthListener.startSocialAuth(
                    false,
                    configuration,
                    nativeWasNotFound,
                    null
                )
            }
    }

    /**
     * IOException failures show the network message; any other exception is first reported as an
     * unknown error and then shown with the generic message. Both OK and cancel go back, so an
     * error always leaves the screen.
     */
    override fun handleEvent(errorCode: ErrorCode) {
        val exception = errorCode.exception
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Social auth error", exception)
        }
        val activity = requireActivity()
        val message: Int = if (exception is IOException) {
            R.string.passport_error_network
        } else {
            eventReporter.reportUnknownError(exception)
            R.string.passport_reg_error_unknown
        }
        val theme = component.domikDesignProvider.dialogTheme
        val builder = PassportWarningDialogBuilder(activity, theme)
        val dialog = builder
            .setTitle(R.string.passport_error_dialog_title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog: DialogInterface, which: Int ->
                activity.onBackPressed()
            }
            .setOnCancelListener { dialog: DialogInterface? -> activity.onBackPressed() }
            .create()
        dialog.show()
        // The dialog is registered with the base fragment after it is shown.
        trackDialog(dialog)
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Forwarded for every request code; each authenticator filters by its own code.
        viewModel.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before super.onCreate because createViewModel passes it to the selector.
        savedBundle = savedInstanceState
        eventReporter = PassportDi.getInstance().eventReporter
        // The !! throws if the argument is missing; newInstance always writes it.
        configuration = requireArguments().getParcelable("social-type")!!
        super.onCreate(savedInstanceState)
    }

    companion object {
        val TAG: String = SocialAuthFragment::class.java.canonicalName!!
        /**
         * The keys written here ("social-type", "use-native") must match the ones read in onCreate
         * and createViewModel.
         */
        fun newInstance(
            track: AuthTrack,
            configuration: SocialConfiguration,
            useNative: Boolean,
            masterAccount: MasterAccount?
        ): SocialAuthFragment {
            val arguments = Bundle()
            arguments.putParcelable("track", track)
            arguments.putParcelable("social-type", configuration)
            arguments.putParcelable("uid", null)
            arguments.putBoolean("use-native", useNative)
            // The account is merged only when present, so MasterAccount.fromBundle sees no account
            // fields otherwise.
            if (masterAccount != null) {
                arguments.putAll(MasterAccount.toBundle(masterAccount))
            }
            val fragment = SocialAuthFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
