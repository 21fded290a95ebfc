/*
 * Shows the auth SDK consent screen and routes the user's choices to an AuthSdkPresenter built
 * from the fragment arguments. onCreateView inflates one of two layouts, chosen by the
 * "new_design_on" argument, and wraps it in an AuthSdkScreen holder. The presenter emits
 * ViewAction objects, and each one is attached back to this fragment, which then renders
 * permissions, progress or an error through the AuthSdkView callbacks. Loading state and the final
 * AuthSdkResult go to an activity-scoped AuthSdkViewModel. Intents from the presenter are launched
 * for result, and their results are passed back to the presenter.
 */
package com.yandex.passport.internal.ui.authsdk

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.yandex.passport.R
import com.yandex.passport.internal.account.MasterAccount
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.network.exception.ApiErrorException
import com.yandex.passport.internal.network.response.AuthScopes
import com.yandex.passport.internal.ui.BaseAuthActivity
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.base.BaseFragment
import com.yandex.passport.internal.ui.base.IntentProvider
import com.yandex.passport.legacy.ViewUtils
import java.io.IOException
import logging.LogLevel
import logging.Logger

/**
 * Fragment that is used as a UI representation of auth sdk. It asks the user
 * to confirm sharing the requested permissions with the calling app.
 */
internal class AuthSdkFragment : BaseFragment<AuthSdkPresenter>(), AuthSdkView {

    /**
     * Resolved on first use, which is in onCreateView when the screen holder is built.
     */
    private val imageLoadingClient by lazy {
        PassportDi.getInstance().imageLoadingClient
    }

    /**
     * Scoped to the host activity rather than this fragment, so the loading and pendingResult
     * values written here outlive the fragment's view and are shared with the activity.
     */
    private val commonViewModel by lazy {
        ViewModelProvider(requireActivity()).get(AuthSdkViewModel::class.java)
    }

    /**
     * Holds the state passed to onCreate, so that createViewModel can give it to the presenter
     * later.
     */
    private var savedState: Bundle? = null

    /**
     * When true, the change-account menu item is hidden.
     */
    private var disallowAccountChange: Boolean = false

    /**
     * Defaults to false when the key is absent; newInstance is what writes this key.
     */
    private val newDesignLazy: Boolean by lazy { requireArguments().getBoolean("new_design_on", false) }

    private val isNewDesign: Boolean
        get() = newDesignLazy

    /**
     * Set in onCreateView; requireViewHolder throws IllegalStateException if it is read before
     * then.
     */
    private var viewHolder: AuthSdkScreen? = null
    private val requireViewHolder: AuthSdkScreen
        get() = viewHolder ?: throw IllegalStateException("Illegal access to viewHolder")

    override fun onCreate(savedInstanceState: Bundle?) {
        disallowAccountChange = requireArguments().getBoolean("com.yandex.auth.DISALLOW_ACCOUNT_CHANGE")
        // Assigned before super.onCreate, so the value is already in place if the base class
        // creates the view model during that call.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.passport_auth_sdk, menu)
        if (disallowAccountChange) {
            val changeItem = menu.findItem(R.id.action_change_account)
            changeItem.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val layoutRes = if (isNewDesign) {
            R.layout.passport_fragment_sdk_login_redesign
        } else R.layout.passport_fragment_sdk_login
        val view = inflater.inflate(layoutRes, container, false)
        viewHolder = AuthSdkScreen(view, isNewDesign, imageLoadingClient)
        // Only layouts that provide a toolbar install it as the action bar; the cast requires the
        // host activity to be a BaseAuthActivity and throws otherwise.
        if (requireViewHolder.toolbar != null) {
            (requireActivity() as BaseAuthActivity).setSupportActionBar(requireViewHolder.toolbar)
            (requireActivity() as BaseAuthActivity).displayHomeAsUp()
        }

        // Decline, accept and retry map one-to-one onto the presenter's decline, accept and retry
        // methods.
        requireViewHolder.declineButton.setOnClickListener { onFirstButtonClick(it) }
        requireViewHolder.acceptButton.setOnClickListener { onSecondButtonClick(it) }
        requireViewHolder.retryButton.setOnClickListener { onThirdButtonClick(it) }
        // The optional account button behaves like the change-account menu item.
        requireViewHolder.otherAccountButton?.setOnClickListener { onAllowAccessClick(it) }
        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_change_account) {
            viewModel.changeAccount(true)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Actions are observed with the view lifecycle, so none reach handleState after the view
        // is destroyed; each one then calls back into this view.
        viewModel.viewActions.observeNonNull(viewLifecycleOwner, ::handleState)
        viewModel.activityIntents.observe(viewLifecycleOwner, ::launchActivityForResult)
    }

    /**
     * Chooses the error text: an IOException shows the network error, and an ApiErrorException
     * whose message is app_id.not_matched or fingerprint.not_matched shows the developer error.
     * Any other exception shows the generic try-again text.
     */
    override fun showError(errorCode: ErrorCode, masterAccount: MasterAccount) {
        val exception = errorCode.exception
        // The exception is logged only when logging is enabled.
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.ERROR, null, "Auth sdk error", exception)
        }
        requireViewHolder.hideContent()
        requireViewHolder.errorLayout.visibility = View.VISIBLE
        if (exception is IOException) {
            requireViewHolder.errorText.setText(R.string.passport_error_network)
        } else if (exception is ApiErrorException) {
            // A mismatched app id or fingerprint is a mistake of the calling app's developer
            if ("app_id.not_matched" == exception.message ||
                "fingerprint.not_matched" == exception.message
            ) {
                requireViewHolder.errorText.setText(R.string.passport_error_auth_sdk_developer_error)
            } else {
                requireViewHolder.errorText.setText(R.string.passport_am_error_try_again)
            }
        } else {
            requireViewHolder.errorText.setText(R.string.passport_am_error_try_again)
        }
    }

    /**
     * Replaces whatever was shown with the consent content, and loads the app icon and the account
     * avatar into the holder.
     */
    override fun showPermissions(permissionsResult: AuthScopes, selectedAccount: MasterAccount) {
        with(requireViewHolder) {
            hideContent()
            contentLayout.visibility = View.VISIBLE
            loadAppIcon(permissionsResult.appIconUrl, viewModel)
            val avatarUrl = selectedAccount.avatarUrl
            loadAvatar(avatarUrl, viewModel)
            val account = selectedAccount.accountName
            val message: CharSequence
            if (isNewDesign) {
                message = getString(R.string.passport_sdk_ask_access_text_redesign, permissionsResult.title)
            } else {
                val text = getString(
                    R.string.passport_sdk_ask_access_text,
                    permissionsResult.title,
                    account
                )
                // The account name ends the message and is shown in bold
                val spannable = SpannableStringBuilder(text)
                // The bold range is taken from the end of the text: for a 40-character message and
                // a 10-character account name, characters 30 to 40 are bolded.
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    text.length - account.length,
                    text.length,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
                message = spannable
            }

            appNameText.text = message
            setScopes(permissionsResult.scopes)
            // In the new design, the account button shows the account name with a down arrow. The
            // accept button names the login, or falls back to generic allow text when the login is
            // null or blank.
            if (isNewDesign) {
                val accountName = selectedAccount.accountName
                otherAccountButton?.text = accountName
                val login = selectedAccount.login
                val text = if (login.isNullOrBlank()) {
                    getString(R.string.passport_sdk_ask_access_allow_button)
                } else {
                    getString(R.string.passport_auth_sdk_accept_button, login)
                }
                acceptButton.text = text
                // The arrow is taken from the passportIcDownArrow theme attribute, with the light
                // drawable passed as the fallback resource.
                val downArrowIcon = ViewUtils.getThemeDrawable(
                    requireContext(),
                    requireContext().theme,
                    R.attr.passportIcDownArrow,
                    R.drawable.passport_ic_down_arrow_light
                )
                otherAccountButton?.setCompoundDrawablesWithIntrinsicBounds(
                    null, null, downArrowIcon, null
                )
            }
        }
    }

    /**
     * Builds the presenter from the AuthSdkProperties stored in the arguments, plus the saved
     * state captured in onCreate.
     */
    override fun createViewModel(component: PassportProcessGlobalComponent): AuthSdkPresenter {
        val bundle = requireArguments()
        val properties = AuthSdkProperties.restoreFromBundle(bundle)
        return AuthSdkPresenter(
            component.eventReporter,
            component.accountsRetriever,
            component.accountsUpdater,
            component.clientChooser,
            requireActivity().application,
            properties,
            component.personProfileHelper,
            component.suggestedLanguageUseCase,
            savedState
        )
    }

    private fun handleState(state: AuthSdkPresenter.ViewAction) {
        state.attachView(this)
    }

    /**
     * The request code comes from the provider, and the result comes back through
     * onActivityResult.
     */
    private fun launchActivityForResult(info: IntentProvider) {
        startActivityForResult(info.createIntent(requireContext()), info.requestCode)
    }

    private fun onFirstButtonClick(view: View?) {
        viewModel.decline()
    }

    private fun onSecondButtonClick(view: View?) {
        viewModel.accept()
    }

    private fun onThirdButtonClick(view: View?) {
        viewModel.retry()
    }

    private fun onAllowAccessClick(view: View?) {
        viewModel.changeAccount(true)
    }

    /**
     * Loading is reported only through the shared view model, not through the holder.
     */
    override fun onLoadingStarted() {
        commonViewModel.loading.value = true
    }

    /**
     * An account switch shows the progress state until the presenter sends its next action.
     */
    override fun onAccountChanged(account: MasterAccount) {
        requireViewHolder.showProgress()
    }

    override fun handleEvent(errorCode: ErrorCode) = Unit

    /**
     * Does nothing; onLoadingStarted is the only loading signal this fragment passes on.
     */
    override fun setLoading(isLoading: Boolean) {

    }

    /**
     * The result is stored in the shared view model for the activity to pick up, rather than being
     * delivered by this fragment.
     */
    override fun onResultReceived(resultContainer: AuthSdkResult) {
        commonViewModel.pendingResult.value = resultContainer
    }

    /**
     * Every activity result is forwarded, and the presenter matches it by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.handleActivityResult(requestCode, resultCode, data)
    }

    companion object {

        /**
         * Starts from the properties bundle and adds the design flag that newDesignLazy reads
         * back.
         */
        fun newInstance(properties: AuthSdkProperties, isNewDesignOn: Boolean): AuthSdkFragment {
            val fragment = AuthSdkFragment()
            val args = properties.toBundle()
            fragment.arguments = args.apply {
                putBoolean("new_design_on", isNewDesignOn)
            }
            return fragment
        }
    }
}
