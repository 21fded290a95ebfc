/*
 * A base fragment for a login and password screen. It binds the fields, a horizontal strip of
 * suggested logins from the track, inline error labels and a login validation indicator. Login
 * text is validated through the view model's LoginValidationInteractor after a debounce, and the
 * interactor's validationState drives the indicator and the login error label. Server errors whose
 * code mentions "login" or "password" are shown inline under a field rather than in the general
 * message view. Submission trims both fields and hands them to the subclass's submitCredentials.
 */
package com.yandex.passport.internal.ui.domik.common

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.interaction.LoginValidationInteractor
import com.yandex.passport.internal.interaction.LoginValidationInteractor.ValidateLoginContainer
import com.yandex.passport.internal.interaction.LoginValidationInteractor.ValidationResult
import com.yandex.passport.internal.ui.AccessibilityHelper
import com.yandex.passport.internal.ui.ErrorMapper
import com.yandex.passport.internal.ui.domik.BaseTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.DebouncedTextWatcher
import com.yandex.passport.internal.ui.util.EditableTextWatcher
import com.yandex.passport.internal.ui.util.ScreenshotDisabler
import com.yandex.passport.internal.ui.util.TextWatchers
import com.yandex.passport.internal.widget.LoginValidationIndicator
import com.yandex.passport.legacy.Strings
import com.yandex.passport.legacy.ViewUtils

internal abstract class DomikLoginFragment<V, T> : BaseDomikFragment<V, T>() where V : BaseDomikViewModel, V : DomikLoginFragment.LoginInteractionProvider, T : BaseTrack, T : DomikLoginFragment.LoginSuggestionsSource {

    protected lateinit var editLogin: AppCompatAutoCompleteTextView
    private lateinit var editPassword: EditText
    protected lateinit var recyclerSuggestions: RecyclerView
    private lateinit var textErrorLogin: TextView
    private lateinit var textErrorPassword: TextView
    private lateinit var indicatorLoginValidation: LoginValidationIndicator

    private val screenshotDisabler by lazy { ScreenshotDisabler(editPassword) }
    private val suggestionsAdapter = SuggestionsAdapter { onSuggestedLoginClick(it) }
    private val loginTextHelper = TextWatchers(object : DebouncedTextWatcher.Callback {
        override fun onTextChangedImmediately(view: TextView, text: String) {
        }

        override fun onTextChangedDelayed(view: TextView, text: String) {
            validateLogin()
        }
    })

    /**
     * Any code containing "login" goes under the login field, and every other code goes under the
     * password field. post defers the scroll until after layout so the target's position is
     * current. Nothing scrolls when scrollView is null.
     */
    override fun showInlineError(errors: ErrorMapper, errorCode: String) {
        val targetView: TextView = when {
            errorCode.contains("login") -> textErrorLogin
            else -> textErrorPassword
        }

        targetView.text = errors.resolveErrorMessage(errorCode)
        targetView.visibility = View.VISIBLE
        AccessibilityHelper.focusView(targetView)
        scrollView?.post {
            scrollToView(targetView)
        }
    }

    /**
     * The lateinit error labels are assigned before the base class's setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        textErrorLogin = view.findViewById(R.id.text_error_login)
        textErrorPassword = view.findViewById(R.id.text_error_password)
        super.onViewCreated(view, savedInstanceState)
        messageView = view.findViewById(R.id.text_message)
        editPassword = view.findViewById(R.id.edit_password)
        // Forced only on a fresh start; after recreation the toggle is left as restored.
        if (savedInstanceState == null) {
            (view.findViewById<TextInputLayout>(R.id.layout_password)).passwordVisibilityToggleRequested(true)
        }
        nextButton.setOnClickListener { onSubmitClicked(it) }
        editPassword.addTextChangedListener(EditableTextWatcher { onPasswordTextChanged(it) })
        editLogin = view.findViewById(R.id.edit_login)
        editLogin.addTextChangedListener(EditableTextWatcher { onLoginTextChanged(it) })
        // An invisible drawable 48 dp wide and 1 px high reserves empty space at the end of the
        // login field.
        TextViewCompat.setCompoundDrawablesRelative(editLogin, null, null, ColorDrawable().apply {
            setBounds(0, 0, ViewUtils.dpToPx(requireContext(), 48), 1)
        }, null)
        // The debounced callback runs validateLogin once typing pauses, while the immediate
        // callback does nothing.
        loginTextHelper.bind(editLogin)
        indicatorLoginValidation = view.findViewById(R.id.indicator_login_validation)
        recyclerSuggestions = view.findViewById(R.id.recycler_login_suggestions)
        recyclerSuggestions.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerSuggestions.adapter = suggestionsAdapter
        suggestionsAdapter.setItems(currentTrack.getSuggestions())
        // The strip is hidden when the track has no suggestions, and stays visible otherwise.
        if (currentTrack.getSuggestions().isEmpty()) {
            recyclerSuggestions.visibility = View.GONE
        }

        val savedLogin = currentTrack.getSavedLogin()
        if (!TextUtils.isEmpty(savedLogin)) {
            editLogin.setText(savedLogin)
        }

        // Picks the login field while it is still empty, otherwise the password field, as the one
        // paired with messageView.
        if (TextUtils.isEmpty(editLogin.text)) {
            showErrorWithText(editLogin, messageView)
        } else {
            showErrorWithText(editPassword, messageView)
        }

        refreshLoginState()

        // The !! assumes the interactor never emits a null state.
        viewModel.getLoginInteraction().validationState
                .observe(viewLifecycleOwner, { onLoginValidationChanged(it!!) })
        editLogin.setOnFocusChangeListener { _, hasFocus ->
            onLoginFocusChanged(hasFocus)
        }

        AccessibilityHelper.focusView(messageView)

        viewLifecycleOwner.lifecycle.a(screenshotDisabler)
    }

    /**
     * Only the password error is cleared here; the login error's visibility is left to validation
     * results.
     */
    override fun updateErrorViewVisibility() {
        textErrorPassword.visibility = View.GONE
    }

    /**
     * For example, a code containing "password" is handled inline, while a code containing neither
     * word falls to the general error handling.
     */
    override fun isInlineError(errorCode: String): Boolean {
        return errorCode.contains("password") ||
                errorCode.contains("login")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
            inflater.inflate(domikComponent.domikDesignProvider.getLoginLayout(), container, false)

    protected abstract fun submitCredentials(login: String, password: String)

    /**
     * While the login field has focus and the password field is shown, the first tap only moves
     * focus to the password field. A later tap submits, so " user " is sent as "user".
     */
    private fun onSubmitClicked(v: View) {
        val login: String
        val password: String
        if (editLogin.isFocused && editPassword.isShown) {
            editPassword.requestFocus()
            return
        }
        login = editLogin.text.toString().trim()
        password = editPassword.text.toString().trim()
        statefulReporter.reportLoginSubmit()
        submitCredentials(login, password)
    }

    private fun onPasswordTextChanged(editable: Editable) {
        updateErrorViewVisibility()
        refreshLoginState()
    }

    private fun onLoginTextChanged(editable: Editable) {
        updateErrorViewVisibility()
        refreshLoginState()
    }

    private fun onLoginValidationChanged(container: ValidateLoginContainer) {
        // Resets the label to the design provider's default on every state; only INVALID forces it
        // visible with the mapped message.
        textErrorLogin.visibility = domikComponent.domikDesignProvider.getLoginErrorVisibility()
        when (container.result) {
            ValidationResult.PROGRESS -> indicatorLoginValidation.showProgress()
            ValidationResult.VALID -> indicatorLoginValidation.showValid()
            ValidationResult.INVALID -> {
                indicatorLoginValidation.showInvalid()
                textErrorLogin.visibility = View.VISIBLE
                textErrorLogin.text = viewModel.errorMapper.resolveErrorMessage(container.validationError)
            }
            ValidationResult.INDETERMINATE -> indicatorLoginValidation.showIndeterminate()
        }
    }

    private fun onLoginFocusChanged(hasFocus: Boolean) {
        // The label reads as "next" while the login field has focus.
        nextButton.setText(when {
            hasFocus -> R.string.passport_reg_next
            else -> R.string.passport_auth_reg_button
        })
        when {
            // The error tint is applied only when focus leaves the field while its error is
            // visible; null restores the default tint.
            !hasFocus && textErrorLogin.visibility == View.VISIBLE -> ContextCompat.getColorStateList(requireContext(), R.color.passport_tint_edittext_error)
            else -> null
        }.let {
            editLogin.setSupportBackgroundTintList(it)
        }
    }

    private fun scrollToView(target: TextView) {
        // Scrolls to the target's bottom coordinate, which is measured within its parent.
        scrollView!!.smoothScrollTo(0, target.bottom)
    }

    private fun setLoginText(login: String) {
        // setText also fires the login watchers, so a chosen suggestion is validated like typed
        // text.
        editLogin.setText(login)
        statefulReporter.reportSuggestionSelected()
    }

    private fun onSuggestedLoginClick(login: String) {
        setLoginText(login)
    }


    private fun refreshLoginState() {
    }

    /**
     * Validation runs against the current track using the stripped login text.
     */
    private fun validateLogin() {
        viewModel.getLoginInteraction().validateLogin(currentTrack, Strings.strip(editLogin.text.toString()))
    }

    /**
     * Implemented by the track so the screen can read its suggested logins and an optional saved
     * login to prefill.
     */
    internal interface LoginSuggestionsSource {
        fun getSuggestions(): List<String>
        fun getSavedLogin(): String?
    }

    /**
     * Implemented by the view model so the fragment can both observe validationState and request
     * validation.
     */
    internal interface LoginInteractionProvider {
        fun getLoginInteraction(): LoginValidationInteractor
    }

    companion object {
        private val TAG = DomikLoginFragment::class.java.canonicalName!!
    }
}
