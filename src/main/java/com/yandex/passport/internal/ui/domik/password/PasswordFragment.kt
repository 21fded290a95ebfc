/*
 * A fragment for the password step of an account login flow. onCreate reads its arguments, takes
 * the reporter, flag repository and image client from the process-wide component, and builds a
 * screen model that decides which buttons and fields appear. onViewCreated then shows or hides
 * views from that model. Every button click goes through createAuthAction to a handler that
 * reports analytics and hands the current track to the view model. Forgot-password opens a web
 * view for request code 102, and onActivityResult turns a successful result into cookie
 * authorization. The model must be built in onCreate before the view is created.
 */
package com.yandex.passport.internal.ui.domik.password

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.PassportDi
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.entities.Cookie
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.flags.FeatureFlags
import com.yandex.passport.internal.flags.PromptMode
import com.yandex.passport.internal.network.requester.BitmapRequester
import com.yandex.passport.internal.ui.AccessibilityHelper
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.browser.BrowserHelper
import com.yandex.passport.internal.ui.domik.AuthMethodsChecker
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.PasswordScreenModelProvider
import com.yandex.passport.internal.ui.domik.PasswordScreenModelProvider.PasswordScreenModel.ActionType
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.EditableTextWatcher
import com.yandex.passport.internal.ui.webview.WebViewActivity
import com.yandex.passport.internal.ui.webview.webcases.RestorePasswordWebCase
import com.yandex.passport.internal.ui.webview.webcases.WebCaseType
import com.yandex.passport.legacy.Preconditions.checkNotNull
import com.yandex.passport.legacy.async.CancellationToken
import logging.LogLevel
import logging.Logger

internal class PasswordFragment : BaseDomikFragment<PasswordDomikPresenter, AuthTrack>() {
    /**
     * Taken from the "uid_for_relogin" argument in onCreate; it is null when newInstance was given
     * no uid.
     */
    private var uidForRelogin: Uid? = null
    /**
     * Built once in onCreate and read by every click handler; touching it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var passwordScreenModel: PasswordScreenModelProvider.PasswordScreenModel
    private lateinit var imageLoadingClient: BitmapRequester
    /**
     * Token for the avatar download that is still running; onDestroyView cancels it so a late
     * bitmap is not delivered to a view that is gone.
     */
    private var avatarRequest: CancellationToken? = null
    /**
     * Set in onViewCreated: GONE for a one-time-code (TOTP) field, VISIBLE for an ordinary
     * password field.
     */
    private var totpHintVisibility = View.GONE

    override fun getReporterScreen() = DomikStatefulReporter.Screen.PASSWORD_ENTRY

    override fun onDestroyView() {
        avatarRequest?.cancel()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The holder must be assigned before the first use of binding, because binding
        // dereferences it with !!.
        viewHolder = PasswordViewHolder(view)

        setupTitles(binding.textPrimaryDisplayName, binding.textSecondaryDisplayName)
        loadAvatar(binding.imageAvatar)
        binding.buttonForgotPassword.setOnClickListener { onForgotPasswordButtonClick() }
        binding.editPassword.addTextChangedListener(EditableTextWatcher { onPasswordTextChanged() })

        // Captured locally so the click lambdas below keep the same model instance.
        val screenModel = passwordScreenModel

        binding.buttonNext.text = screenModel.primaryButton.text
        binding.buttonNext.setOnClickListener { onPrimaryButtonClick(screenModel) }

        // Each optional button is shown only when the model supplies it; otherwise it is set to
        // GONE so that no stale layout default stays visible.
        if (screenModel.secondaryButton != null) {
            binding.buttonSecondNext.visibility = View.VISIBLE
            binding.buttonSecondNext.text = screenModel.secondaryButton.text
            binding.buttonSecondNext.setOnClickListener { onSecondaryButtonClick(screenModel) }
        } else {
            binding.buttonSecondNext.visibility = View.GONE
        }

        if (screenModel.tertiaryButton != null) {
            binding.buttonNeophonishRestore.visibility = View.VISIBLE
            binding.buttonNeophonishRestore.text = screenModel.tertiaryButton.text
            binding.buttonNeophonishRestore.setOnClickListener { onTertiaryButtonClick(screenModel) }
        } else {
            binding.buttonNeophonishRestore.visibility = View.GONE
        }

        if (screenModel.extraButton != null) {
            binding.buttonSocial.visibility = View.VISIBLE
            binding.buttonSocial.text = screenModel.extraButton.text
            binding.buttonSocial.setIcon(screenModel.extraButton.icon)
            binding.buttonSocial.setOnClickListener { onExtraButtonClick(screenModel) }
        } else {
            binding.buttonSocial.visibility = View.GONE
        }

        if (screenModel.hasPasswordField()) {
            // Phonish tracks cannot restore a password, so the forgot link is hidden even though
            // the field is shown.
            if (currentTrack.loginProperties.filter.primaryTrackType.isPhonish) {
                binding.buttonForgotPassword.visibility = View.GONE
            }
            // For TOTP the avatar is replaced by an explanatory message. Phone and login are both
            // quoted only when both were entered; otherwise the formatted track title is used.
            if (screenModel.isTotp()) {
                binding.editPasswordLayout.hint = getString(R.string.passport_totp_placeholder)
                totpHintVisibility = View.GONE
                binding.layoutAvatar.visibility = View.GONE
                binding.textMessage.visibility = View.VISIBLE
                val message = if (currentTrack.enteredPhoneNumber != null && currentTrack.enteredLogin != null) {
                    getString(
                        R.string.passport_password_enter_text_for_phone_w_login_yakey,
                        currentTrack.enteredPhoneNumber,
                        currentTrack.enteredLogin
                    )
                } else {
                    getString(
                        R.string.passport_password_enter_text_yakey,
                        currentTrack.formatTitle(getString(R.string.passport_ui_language))
                    )
                }
                binding.textMessage.text = message
                // The same text is announced for accessibility so screen-reader users hear which
                // code is expected.
                AccessibilityHelper.announceMessage(view, message)
            } else {
                binding.editPasswordLayout.hint = getString(R.string.passport_password_enter_placeholder)
                totpHintVisibility = View.VISIBLE
                val message = getString(R.string.passport_enter_password)
                AccessibilityHelper.announceMessage(view, message)
            }
        } else {
            // With no password field, the input and the forgot link are both hidden and only the
            // action buttons remain.
            binding.editPasswordLayout.visibility = View.GONE
            binding.buttonForgotPassword.visibility = View.GONE
        }

        // A null savedInstanceState means a fresh creation, so this runs once and not again after
        // a state restore.
        if (savedInstanceState == null && screenModel.isAutoFocus) {
            showError(binding.editPassword)
        }

        // True hides the logo and every optional button; false puts them back as the model
        // describes.
        val listener = Observer<Boolean> { isVisibled ->
            this.updateButtonsVisibility(screenModel, isVisibled)
        }
        // When experiments are frozen the observer is never registered, so the visibility set
        // above stays fixed.
        if (!domikComponent.frozenExperiments.isFrozen) {
            domikViewModel.buttonsVisibility.observe(viewLifecycleOwner, listener)
        }

        updateSocialCheckbox()
        // Tied to the view lifecycle so the screenshot blocker follows this view's creation and
        // destruction.
        viewLifecycleOwner.lifecycle.addObserver(binding.screenshotDisabler)
    }

    override fun setLoading(isLoading: Boolean) {
        super.setLoading(isLoading)
        if (!domikComponent.frozenExperiments.isFrozen) {
            // The holder's own loading state is switched only when experiments are not frozen, the
            // same gate as the button-visibility observer.
            binding.setLoading(isLoading)
        }
    }

    /**
     * Returns true for exactly these three codes; any other code, including an unknown one, gives
     * false.
     */
    override fun isInlineError(errorCode: String): Boolean {
        return "password.not_matched" == errorCode ||
                "password.empty" == errorCode ||
                "action.required_external_or_native" == errorCode
    }

    /**
     * An explicit track title wins and hides the header. Otherwise the formatted title is used,
     * with the entered phone as header, or no header when there is no phone.
     */
    private fun setupTitles(fullTitle: TextView, header: TextView) {
        if (currentTrack.title != null) {
            fullTitle.text = currentTrack.title
            header.visibility = View.GONE
        } else {
            fullTitle.text = currentTrack.formatTitle(getString(R.string.passport_ui_language))
            if (currentTrack.enteredPhoneNumber != null) {
                header.text = currentTrack.enteredPhoneNumber
            } else {
                header.visibility = View.GONE
            }
        }
    }

    private fun updateSocialCheckbox() {
        // The checkbox appears only in AS_CHECKBOX prompt mode and only when no preferred browser
        // is installed; the shown event is reported each time that happens on view creation.
        if (flagRepository.resolve(FeatureFlags.promptMode) == PromptMode.AS_CHECKBOX) {
            val pm = requireActivity().packageManager
            if (!BrowserHelper.hasPreferredBrowserInstalled(pm)) {
                binding.checkboxNativeToBrowser.visibility = View.VISIBLE
                eventReporter.reportCheckboxShown()
            }
        }
    }

    private fun loadAvatar(image: ImageView) {
        val masterAccount = currentTrack.masterAccount

        // The account's own avatar is used only when it is set and not marked as empty
        val avatarUrl: String? = if (masterAccount?.avatarUrl != null && !masterAccount.isAvatarEmpty) {
            masterAccount.avatarUrl
        } else {
            currentTrack.defaultAvatarUrl
        }

        if (avatarUrl != null) {
            avatarRequest = imageLoadingClient.loadBitmap(avatarUrl)
                .asSingle()
                .subscribe(
                    { bitmap -> setAvatarBitmap(image, bitmap) },
                    { e -> logAvatarError(e) }
                )
        }
        // The placeholder is set in every case; a successful download later replaces it through
        // setAvatarBitmap.
        image.setImageResource(R.drawable.passport_next_avatar_placeholder)
    }

    /**
     * A failed download is only logged, and only when logging is enabled, so the placeholder
     * simply remains.
     */
    private fun logAvatarError(e: Throwable) {
        if (Logger.isEnabled()) {
            Logger.log(LogLevel.INFO, null, "Load avatar failed", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 102 is the request code used by startPasswordRestore.
        if (102 == requestCode) {
            // Only RESULT_OK with non-null extras counts as success. A cancel or a missing intent
            // is reported as an auth cancel, and codes other than 102 are passed to super
            // untouched.
            if (resultCode == Activity.RESULT_OK && data != null && data.extras != null) {
                val cookie = Cookie.fromIntent(data)
                // Copying the cookie into the arguments keeps it with the fragment beyond this
                // call.
                requireArguments().putAll(cookie.toBundle())
                statefulReporter.reportAuthSuccess(reporterScreen)
                viewModel.authorizeByCookie(currentTrack, cookie)
            } else {
                statefulReporter.reportAuthCancel(reporterScreen)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun startPasswordRestore(track: AuthTrack) {
        statefulReporter.reportForgotPassword()
        var phoneNumber: String? = null
        if (track.phoneNumber != null) {
            // Trimming removes every character at or below a space from both ends, so "  123 "
            // becomes "123". The value stays null when the track has no phone.
            phoneNumber = track.requirePhoneNumber().trim { it <= ' ' }
        }
        val environment = track.environment
        val context: Context = requireContext()
        startActivityForResult(
            WebViewActivity.createIntent(
                environment,
                context,
                track.loginProperties.theme,
                WebCaseType.WEB_RESTORE_PASSWORD,
                RestorePasswordWebCase.createBundle(phoneNumber)
            ),
            102
        )
    }

    /**
     * Reads the arguments, takes the shared services, and builds the screen model that
     * onViewCreated and the click handlers depend on.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = checkNotNull(this.arguments)
        val eventError = arguments.getParcelable<ErrorCode>("error_code")
        if (eventError != null) {
            viewModel.errors.postError(eventError)
        }
        // Removed after posting so that a recreated fragment, which still has its arguments, does
        // not post the same error again.
        arguments.remove("error_code")
        uidForRelogin = arguments.getParcelable("uid_for_relogin")

        val component = PassportDi.getPassportProcessGlobalComponent()
        statefulReporter = component.statefulReporter
        flagRepository = component.flagRepository
        imageLoadingClient = component.imageLoadingClient

        val authMethodsChecker = AuthMethodsChecker(currentTrack, flagRepository)
        // A typed login forces suggested accounts to be offered on this screen.
        val forceDisplaySuggestedAccounts = currentTrack.enteredLogin != null
        val canRestorePasswordByFm2 = currentTrack.loginProperties.visualProperties.isPasswordRestoreAllowed
        passwordScreenModel = PasswordScreenModelProvider(
            authMethodsChecker,
            forceDisplaySuggestedAccounts,
            canRestorePasswordByFm2
        ).build()
        // The instance is kept across configuration changes, so the lateinit fields set here
        // survive.
        retainInstance = true
    }

    override fun createViewModel(component: PassportProcessGlobalComponent) = domikComponent.newPasswordViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout id comes from the design provider, so the same fragment can inflate different
        // layouts; spaceLogo and passportAuthYandexLogo are nullable for that reason.
        return inflater.inflate(domikComponent.domikDesignProvider.passwordLayoutId, container, false)
    }

    /**
     * Throws NullPointerException if used before onViewCreated has set viewHolder.
     */
    val binding: PasswordViewHolder
        get() = viewHolder!!

    private var viewHolder: PasswordViewHolder? = null

    override fun reportScreenOpen() {
        statefulReporter.reportScreenOpen(reporterScreen, passwordScreenModel.analyticsData)
    }

    /**
     * The checkbox value is stored in currentTrack and kept there. The password goes only into the
     * copy passed to the view model, so currentTrack does not keep it.
     */
    private fun onAuthorizeByPassword() {
        statefulReporter.reportNextPressed()
        val password = binding.editPassword.text.toString()
        val nativeToBrowser = binding.checkboxNativeToBrowser.isChecked
        currentTrack = currentTrack.withNativeToBrowser(nativeToBrowser)
        viewModel.continueAuthorization(currentTrack.withPassword(password))
    }

    private fun onAuthorizeBySms() {
        statefulReporter.reportAuthBySmsCodeButtonPressed()
        viewModel.sendEnterBySms(currentTrack)
    }

    private fun onAuthorizeByMagicLink() {
        statefulReporter.reportAuthMagicLinkPressed()
        viewModel.requestMagicLink(currentTrack)
    }

    private fun onNeoPhonishRestore() {
        viewModel.onRestorePasswordPressed(currentTrack)
    }

    private fun onSocialClick() {
        // Reached only through the SOCIAL action; the !! assumes the model has a social
        // configuration whenever that action is offered.
        domikComponent.domikRouter.showAccountItem(
            true,
            passwordScreenModel.socialConfiguration!!,
            true,
            null
        )
    }

    /**
     * Maps an action type to its handler. The when over the enum is exhaustive, so a new
     * ActionType fails to compile until it is mapped here.
     */
    private fun createAuthAction(type: ActionType): () -> Unit =
        when (type) {
            ActionType.PASSWORD -> ::onAuthorizeByPassword
            ActionType.SMS -> ::onAuthorizeBySms
            ActionType.MAGIC_LINK -> ::onAuthorizeByMagicLink
            ActionType.NEO_PHONISH_RESTORE -> ::onNeoPhonishRestore
            ActionType.SOCIAL -> ::onSocialClick
        }

    private fun onForgotPasswordButtonClick() {
        startPasswordRestore(currentTrack)
    }

    private fun onPasswordTextChanged() {
        updateErrorViewVisibility()
    }

    private fun onPrimaryButtonClick(screenModel: PasswordScreenModelProvider.PasswordScreenModel) {
        val listener = createAuthAction(screenModel.primaryButton.action)
        listener.invoke()
    }

    private fun onSecondaryButtonClick(screenModel: PasswordScreenModelProvider.PasswordScreenModel) {
        // The listener is attached only when secondaryButton is non-null, so the !! holds when
        // this runs; the same pattern applies to the tertiary and extra buttons.
        val listener = createAuthAction(screenModel.secondaryButton!!.action)
        listener.invoke()
    }

    private fun onTertiaryButtonClick(screenModel: PasswordScreenModelProvider.PasswordScreenModel) {
        val listener = createAuthAction(screenModel.tertiaryButton!!.action)
        listener.invoke()
    }

    private fun onExtraButtonClick(screenModel: PasswordScreenModelProvider.PasswordScreenModel) {
        val listener = createAuthAction(screenModel.extraButton!!.action)
        listener.invoke()
    }

    /**
     * Only the primary button is never touched here. Example: a model with only a secondary button
     * and isAutoFocus false gets, on false, a visible logo and second button while the restore and
     * social buttons stay GONE.
     */
    private fun updateButtonsVisibility(screenModel: PasswordScreenModelProvider.PasswordScreenModel, isVisibled: Boolean) {
        if (isVisibled) {
            binding.spaceLogo?.visibility = View.GONE
            binding.passportAuthYandexLogo?.visibility = View.GONE
            binding.buttonSecondNext.visibility = View.GONE
            binding.buttonNeophonishRestore.visibility = View.GONE
            binding.buttonSocial.visibility = View.GONE
        } else {
            val hasSecondaryButton = screenModel.secondaryButton != null
            val hasTertiaryButton = screenModel.tertiaryButton != null
            // An autofocused screen keeps the logo hidden, leaving room for the keyboard.
            val isLogoHidden = screenModel.isAutoFocus
            val visible = if (isLogoHidden) View.GONE else View.VISIBLE

            binding.spaceLogo?.visibility = visible
            binding.passportAuthYandexLogo?.visibility = visible

            binding.buttonSecondNext.visibility = if (hasSecondaryButton) View.VISIBLE else View.GONE
            binding.buttonNeophonishRestore.visibility = if (hasTertiaryButton) View.VISIBLE else View.GONE
            binding.buttonSocial.visibility = if (screenModel.extraButton != null) View.VISIBLE else View.GONE
        }
    }

    private fun setAvatarBitmap(imageAvatar: ImageView, bitmap: Bitmap) {
        imageAvatar.setImageBitmap(bitmap)
    }

    companion object {
        @JvmField
        val CLASS_NAME: String = PasswordFragment::class.java.canonicalName!!

        fun newInstance(
            authTrack: AuthTrack,
            uidForRelogin: Uid?,
            isAccountsChangingAllowed: Boolean,
            errorCode: ErrorCode?
        ): PasswordFragment {
            // baseNewInstance creates the argument bundle from the track; the extras below are
            // added to that same bundle, and onCreate reads error_code and uid_for_relogin from
            // it.
            val fragment = baseNewInstance(authTrack) { PasswordFragment() } as PasswordFragment
            val arguments = checkNotNull(fragment.arguments)
            arguments.putParcelable("error_code", errorCode)
            arguments.putParcelable("uid_for_relogin", uidForRelogin)
            arguments.putBoolean("is_account_changing_allowed", isAccountsChangingAllowed)
            return fragment
        }
    }
}
