/*
 * The login-entry screen of the authorization flow. When the view is created it wires up the input
 * listeners and may wait for Smartlock credentials behind a progress spinner, falling back to
 * plain input after a three-second timeout. Credentials arriving through
 * domikViewModel.smartlockResult are either submitted at once or kept in savedProperties and the
 * arguments bundle, so a later submit with the same login reuses the stored password. Every submit
 * goes through viewModel.sendEnterBySms. An account-not-found event leads either to an inline
 * error or to registration.
 */
package com.yandex.passport.internal.ui.domik.identifier

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.yandex.passport.R
import com.yandex.passport.api.AccountType
import com.yandex.passport.api.LoginType
import com.yandex.passport.internal.analytics.AnalyticsFromValue
import com.yandex.passport.internal.analytics.AuthErrorEvent
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.RegTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.EditableTextWatcher
import com.yandex.passport.internal.util.DebugUiUtil
import com.yandex.passport.legacy.ViewUtils
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.yandex.passport.common.coroutine.childScope

/**
 * Фрагмент с экраном ввода логина с поддержкой Smartlock.
 */
internal class IdentifierFragment : BaseDomikFragment<IdentifierViewModel, AuthTrack>() {

    private lateinit var ui: IdentifierViewHolder
    private lateinit var debugUiUtil: DebugUiUtil
    /**
     * Set when the Smartlock wait starts so requestSmartlock does not start it twice; it is
     * written to and read from instance state under SAVE_SMARTLOCK_SENT.
     */
    private var smartlockRequested: Boolean = false
    /**
     * A Smartlock result that was not submitted automatically. It is loaded from the arguments in
     * onCreate, replaced in restoreFromProperties and compared with the typed login in
     * submitLogin.
     */
    private var savedProperties: SmartLockResult? = null
    private lateinit var socialButtonsHolder: SocialButtonsHolder
    /**
     * A single shared watcher instance, so updatePhoneFormatting can remove it before adding it
     * back and it is never attached twice.
     */
    private val phoneFormattingWatcher = PhoneNumberFormattingTextWatcher()
    /**
     * A child of lifecycleScope, so restoreFromProperties can cancel the Smartlock timeout with
     * cancelChildren without cancelling lifecycleScope itself.
     */
    private val scope = childScope(lifecycleScope)

    override fun getReporterScreen(): DomikStatefulReporter.Screen {
        return DomikStatefulReporter.Screen.IDENTIFIER
    }

    override fun isRetryEnabled(): Boolean {
        return true
    }

    /**
     * Every error code is treated as inline, whatever its value.
     */
    override fun isInlineError(errorCode: String): Boolean {
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ui is assigned here, and onViewCreated and every later method rely on it.
        ui = IdentifierViewHolder(requireActivity(), domikComponent.domikDesignProvider.identifierLayout)
        return ui.root
    }

    override fun onDestroyView() {
        // debugUiUtil is lateinit and assigned in setupDebugInfo from onViewCreated, so this
        // assumes the view was fully created.
        debugUiUtil.unbind()
        super.onDestroyView()
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SAVE_SMARTLOCK_SENT, smartlockRequested)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each edit refreshes the error view and rechecks whether phone formatting applies.
        ui.editLogin.addTextChangedListener(EditableTextWatcher { onLoginTextChanged(view, ui, it) })
        ui.buttonNext.setOnClickListener { submitLogin() }
        ui.registrationButton.setOnClickListener { onCreateAccountClick() }

        setupForgotLoginButton(view)
        requestSmartlock()
        setupSocialButtons()
        updateHint()
        bindMessage(view)
        setupDebugInfo(ui.scrollContainer)

        // While a Smartlock request is active the social buttons are hidden. A non-null result
        // restores the login field.
        domikViewModel.smartlockRequest.observe(viewLifecycleOwner) { this.updateSocialVisibility(it) }
        domikViewModel.smartlockResult.observeNotNull(viewLifecycleOwner) { this.restoreFromProperties(it) }
        viewModel.accountNotFoundEvent.observeNotNull(viewLifecycleOwner) { this.handleAccountNotFound(it) }

        // The inline error is shown right away only when the login field is not being prefilled.
        if (!isLoginPrefillNeeded) {
            onInlineError(view)
        }
    }

    public override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // Without saved state the flag keeps its current value.
            smartlockRequested = savedInstanceState.getBoolean(SAVE_SMARTLOCK_SENT, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = PassportDi.getPassportProcessGlobalComponent()
        eventReporter = component.eventReporter
        // An error passed through createWithError is posted once, when the fragment is created.
        val errorCode: ErrorCode? = requireArguments().getParcelable(REQUESTED_ERROR)
        if (errorCode != null) {
            viewModel.errors.postError(errorCode)
        }
        // restoreFromProperties copies a result into the arguments, so it is read back here after
        // the fragment is recreated.
        savedProperties = SmartLockResult.Factory.fromBundle(requireArguments())
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): IdentifierViewModel? {
        return domikComponent.newIdentifierViewModel()
    }

    private val isSocialAuthAvailable: Boolean
        get() {
            val properties = currentTrack.properties
            // Social auth counts as available when the filter allows SOCIAL or PHONISH accounts,
            // or when the visual properties enable it explicitly.
            return properties.filter.contains(AccountType.SOCIAL, AccountType.PHONISH) ||
                    properties.visualProperties.isSocialAuthEnabled
        }

    private val isLoginPrefillNeeded: Boolean
        get() {
            // True only when the keyboard should stay shown and no social auth is offered.
            return !ViewUtils.shouldHideKeyboard(requireContext()) && !isSocialAuthAvailable
        }

    private fun handleAccountNotFound(track: AuthTrack) {
        // Without a track id the account is reported as an inline error. Otherwise registration
        // starts with the login cleared from the track.
        if (track.trackId == null) {
            handleEvent(ErrorCode("fake.account.not_found.login"))
        } else {
            domikComponent.regRouter.startRegistration(
                    RegTrack.fromAuthTrack(
                            track.withLogin(null),
                            RegTrack.RegOrigin.REGISTRATION_ACCOUNT_NOT_FOUND
                    )
            )
        }
    }

    private fun submitLogin() {
        statefulReporter.reportNextClick()
        val login = ui.editLogin.text.toString()
        // A blank login, such as "   ", is rejected before any request is sent.
        if (login.isBlank()) {
            handleEvent(ErrorCode("login.empty"))
        } else if (savedProperties != null && TextUtils.equals(login, savedProperties!!.login)) {
            var resultTrack: AuthTrack = currentTrack
            if (savedProperties!!.password != null) {
                resultTrack = resultTrack.withAnalyticsFromValue(AnalyticsFromValue.smartlock).withPassword(savedProperties!!.password).withAvatarUrl(savedProperties!!.avatarUrl)
            }
            viewModel.sendEnterBySms(resultTrack.withLogin(savedProperties!!.login))
        } else {
            // A new track is built from the properties alone, so nothing from currentTrack other
            // than its properties is carried over.
            viewModel.sendEnterBySms(
                    AuthTrack.create(currentTrack.properties).withLogin(login)
            )
        }
    }

    /**
     * Пытаемся использовать результаты, полученные от Smartlock, чтобы не вводить логин повторно.
     */
    private fun restoreFromProperties(result: SmartLockResult) {
        // the smartlock timeout is no longer needed
        scope.coroutineContext.cancelChildren()
        // The screen is reported only once the Smartlock wait has ended with a result.
        statefulReporter.reportScreen(getReporterScreen())

        // Undoes requestSmartlock, which made the field non-focusable while waiting.
        ui.editLogin.isFocusable = true
        ui.editLogin.isFocusableInTouchMode = true
        ui.editLogin.isEnabled = true
        if (result.login != null) {
            ui.editLogin.setText(result.login)
            ui.editLogin.setSelection(ui.editLogin.length())
            // A result picked in the dialog is submitted right away. Any other result is only
            // prefilled and stored, in the field and in the arguments, for submitLogin and for
            // recreation.
            if (result.isFromDialog) {
                // send submit automatically
                var track = currentTrack.withLogin(result.login)
                        .withAnalyticsFromValue(AnalyticsFromValue.smartlock)
                if (result.password != null) {
                    track = track.withPassword(result.password)
                }
                viewModel.sendEnterBySms(track)
            } else {
                savedProperties = result
                requireArguments().putAll(result.toBundle())
            }
        } else if (isLoginPrefillNeeded) {
            handleView(ui.editLogin, messageView)
        }
        // Shows the form again in place of the spinner that requestSmartlock turned on.
        ui.progressCommon.visibility = View.GONE
        ui.contentLayout.visibility = View.VISIBLE
        setHasOptionsMenu(true)
    }

    /**
     * Runs when the Smartlock timeout ends without a result. It brings back the same input state
     * as restoreFromProperties but fills in no login.
     */
    private fun showInputState() {
        ui.progressCommon.visibility = View.GONE
        ui.contentLayout.visibility = View.VISIBLE
        ui.editLogin.isFocusable = true
        ui.editLogin.isFocusableInTouchMode = true
        ui.editLogin.isEnabled = true

        if (isLoginPrefillNeeded) {
            handleView(ui.editLogin, ui.messageText)
        }
    }

    private fun onLoginTextChanged(view: View, currentUi: IdentifierViewHolder, editable: Editable?) {
        updateErrorViewVisibility()
        // Posted to the view's queue so the listener change happens after the current text-change
        // callbacks have finished.
        view.post { updatePhoneFormatting(currentUi, this) }
    }

    private fun updatePhoneFormatting(currentUi: IdentifierViewHolder, fragment: IdentifierFragment) {
        // The watcher is always removed first and added back only for text starting with "+". For
        // example, "+7999" is formatted as a phone number and "user" is left as typed.
        currentUi.editLogin.removeTextChangedListener(fragment.phoneFormattingWatcher)
        if (currentUi.editLogin.text.toString().startsWith("+")) {
            currentUi.editLogin.addTextChangedListener(fragment.phoneFormattingWatcher)
        }
    }

    private fun updateSocialVisibility(isRequested: Boolean) {
        // Social buttons are shown only when social auth is available and no Smartlock request is
        // in progress.
        val showSocial = isSocialAuthAvailable && !isRequested

        ui.socialButtonsContainer.visibility = if (showSocial) View.VISIBLE else View.GONE
        ui.socialMessage.visibility = if (showSocial) View.VISIBLE else View.GONE
    }

    private fun requestSmartlock() {
        if (smartlockRequested) {
            return
        }
        val lastLogin = currentTrack.login
        // A known login that needs no Smartlock is simply prefilled. The flag stays false, so
        // later calls check again.
        if (lastLogin != null && !currentTrack.isSmartlockRequired) {
            ui.editLogin.setText(currentTrack.login)
            ui.editLogin.setSelection(ui.editLogin.length())
            return
        }
        // The field is locked and the content hidden behind the spinner. After SMARTLOCK_TIMEOUT,
        // showInputState brings the input back unless restoreFromProperties cancels the job first.
        ui.editLogin.isFocusable = false
        domikViewModel.loading.postValue(true)
        ui.progressCommon.visibility = View.VISIBLE
        ui.contentLayout.visibility = View.INVISIBLE
        smartlockRequested = true
        scope.launch {
            delay(SMARTLOCK_TIMEOUT)
            showInputState()
        }
    }

    private fun bindMessage(view: View) {
        com.yandex.passport.legacy.ViewUtils.setTextOrGone(
                view.findViewById(R.id.text_message),
                currentTrack.properties.visualProperties.identifierMessage
        )
    }

    private fun setupDebugInfo(viewById: ImageView) {
        val debugInfoUtil = PassportDi.getPassportProcessGlobalComponent().debugInfoUtil
        debugUiUtil = DebugUiUtil(debugInfoUtil)
        debugUiUtil.bind(viewById)
    }

    private fun setupForgotLoginButton(view: View) {
        val buttonForgotLogin = view.findViewById<Button>(R.id.button_forgot_login)
        buttonForgotLogin.setOnClickListener { this.onForgotLoginClick() }
        // The click listener is still set, but the button is hidden when the environment says so.
        if (currentTrack.properties.filter.environment.isForgotLoginHidden) {
            buttonForgotLogin.visibility = View.GONE
        }
    }

    private fun onForgotLoginClick() {
        statefulReporter.reportForgotLoginClick()
        statefulReporter.reportEvent(AuthErrorEvent.restoreLogin)
        domikComponent.domikRouter.showRegistration(RegTrack.fromAuthTrack(currentTrack, RegTrack.RegOrigin.LOGIN_RESTORE))
    }

    /**
     * Update login field's hint to match current authorization mode (login/phone).
     */
    private fun updateHint() {
        val hintId: Int
        // Any login type other than LOGIN or PHONE gets the combined login-or-phone hint.
        when (currentTrack.properties.visualProperties.identifierLoginType) {
            LoginType.LOGIN -> hintId = R.string.passport_credentials_login_placeholder
            LoginType.PHONE -> hintId = R.string.passport_reg_account_enter_phone_number
            else -> {
                hintId = R.string.passport_credentials_login_or_phone_placeholder
            }
        }
        ui.loginLayout.hint = getString(hintId)
    }

    /**
     * Initializes holder for switching between social auth buttons, sets callbacks.
     */
    private fun setupSocialButtons() {
        // A social click reports the configuration and starts social auth. The phone button leads
        // to registration through onAccountRegistrationClick.
        socialButtonsHolder = SocialButtonsHolder(ui, currentTrack.properties, flagRepository).apply {
            setOnSocialClick { configuration ->
                statefulReporter.reportSocialConfiguration(configuration)
                statefulReporter.reportEvent(AuthErrorEvent.social)
                domikComponent.domikRouter.startSocialAuth(true, configuration, true, null)
            }
        }
        socialButtonsHolder.setOnPhoneClick { onAccountRegistrationClick() }
        // updateSocialVisibility applies the same availability check again once the Smartlock
        // request state is known.
        if (!isSocialAuthAvailable) {
            ui.socialButtonsContainer.visibility = View.GONE
            ui.socialMessage.visibility = View.GONE
        }
    }

    private fun onAccountRegistrationClick() {
        statefulReporter.reportEvent(AuthErrorEvent.phone)
        domikComponent.domikRouter.showRegistration(RegTrack.fromAuthTrack(currentTrack, RegTrack.RegOrigin.REGISTRATION))
    }

    private fun onCreateAccountClick() {
        statefulReporter.reportRegistrationClick()
        statefulReporter.reportEvent(AuthErrorEvent.registration)
        domikComponent.domikRouter.showRegistration(RegTrack.fromAuthTrack(currentTrack, RegTrack.RegOrigin.REGISTRATION))
    }

    companion object {

        private val TAG = IdentifierFragment::class.java.getCanonicalName() ?: "IdentifierFragment"

        /**
         * Instance-state key for smartlockRequested.
         */
        private const val SAVE_SMARTLOCK_SENT = "smartlock-request-sent"

        /**
         * Arguments key that createWithError writes and onCreate reads.
         */
        private const val REQUESTED_ERROR = "error-code"

        /**
         * Time in milliseconds to wait for a Smartlock result before showing plain input.
         */
        private const val SMARTLOCK_TIMEOUT = 3000L

        fun getTag(): String {
            return TAG
        }

        internal fun createWithError(
                authTrack: AuthTrack,
                errorCode: ErrorCode?
        ): IdentifierFragment {
            // The error is stored in the arguments that baseNewInstance set up. A null errorCode
            // is stored as null, and onCreate then posts nothing.
            return (BaseDomikFragment.baseNewInstance(authTrack) { IdentifierFragment() } as IdentifierFragment).apply {
                requireArguments().putParcelable(REQUESTED_ERROR, errorCode)
            }
        }
    }
}
