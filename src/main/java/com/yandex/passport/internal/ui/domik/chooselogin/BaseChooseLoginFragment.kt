/*
 * Drives a screen where the user types a login or taps a suggested one, validates it through the
 * view model's LoginValidationInteractor, and shows the result with an indicator and an error
 * view. Every edit cancels any running validation at once, and a debounced callback then starts a
 * new one. Pressing Continue before a result is known sets submitWhenValid, so the next VALID
 * state submits the login. Subclasses decide what a submit does by implementing submitLogin.
 */
package com.yandex.passport.internal.ui.domik.chooselogin

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yandex.passport.R
import com.yandex.passport.internal.interaction.LoginValidationInteractor
import com.yandex.passport.internal.ui.AccessibilityHelper
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.domik.common.SuggestionsAdapter
import com.yandex.passport.internal.ui.util.DebouncedTextWatcher
import com.yandex.passport.internal.ui.util.EditableTextWatcher
import com.yandex.passport.internal.ui.util.ImeDoneActionListener
import com.yandex.passport.internal.ui.util.TextWatchers
import com.yandex.passport.internal.widget.LoginValidationIndicator
import com.yandex.passport.legacy.Strings
import com.yandex.passport.legacy.ViewUtils

/**
 * V must expose loginInteraction, which drives validation, and T must supply currentLogin and
 * suggestions, which onViewCreated reads to fill the screen.
 */
internal abstract class BaseChooseLoginFragment<V, T> : BaseDomikFragment<V, T>() where V : BaseDomikViewModel, V : BaseChooseLoginFragment.ChooseLoginViewModelHolder, T : DomikTrack, T : BaseChooseLoginFragment.LoginSuggestionsProvider {

    private lateinit var indicatorLoginValidation: LoginValidationIndicator
    protected lateinit var editLogin: AppCompatEditText
    protected lateinit var recyclerSuggestions: RecyclerView
    /**
     * Set when Continue is pressed while the result is still unknown. It is cleared on every text
     * change and after each submit, so a login edited after pressing Continue is never submitted
     * automatically.
     */
    private var submitWhenValid = false

    /**
     * A tapped suggestion goes into the edit field. Because this goes through setText, it follows
     * the same cancel-then-validate path as typing.
     */
    private val suggestionsAdapter = SuggestionsAdapter { login: String -> onSuggestionsChanged(login) }
    /**
     * The immediate callback runs on each change. The delayed one runs later, after the debounce
     * in DebouncedTextWatcher.
     */
    private val loginEditHelper = TextWatchers(object : DebouncedTextWatcher.Callback {
        override fun onTextChangedImmediately(view: TextView, text: String) {
            viewModel.loginInteraction.cancelValidation()
            submitWhenValid = false
        }

        override fun onTextChangedDelayed(view: TextView, text: String) {
            sendLoginToViewModel()
        }
    })

    protected abstract fun submitLogin(login: String)

    private fun setLoginText(text: String) {
        editLogin.setText(text)
        statefulReporter.reportChangeLogin()
    }

    private fun onSuggestionsChanged(login: String) {
        setLoginText(login)
    }

    private fun onValidationStateChanged(container: LoginValidationInteractor.ValidateLoginContainer) {
        // The error view is hidden first, so only an INVALID result leaves it visible.
        errorView.visibility = View.INVISIBLE
        when (container.result) {
            LoginValidationInteractor.ValidationResult.PROGRESS -> indicatorLoginValidation.showProgress()
            LoginValidationInteractor.ValidationResult.VALID -> {
                indicatorLoginValidation.showValid()
                // Completes a submit that onContinueClicked deferred while validation was still
                // running.
                if (submitWhenValid) {
                    submitTrimmedLogin()
                }
            }
            LoginValidationInteractor.ValidationResult.INVALID -> {
                indicatorLoginValidation.showInvalid()
                errorView.visibility = View.VISIBLE
                errorView.text = viewModel.errorMapper.resolveErrorMessage(container.validationError)
                // Moves accessibility focus to the error so it is announced.
                AccessibilityHelper.focusView(errorView)
            }
            LoginValidationInteractor.ValidationResult.INDETERMINATE -> indicatorLoginValidation.showIndeterminate()
            else -> {}
        }
    }

    override fun isInlineError(errorCode: String): Boolean {
        // Any error code that contains the substring "login", at any position, counts as an inline
        // error.
        return errorCode.contains("login")
    }

    private fun onLoginTextChanged(editable: Editable) {
        updateErrorViewVisibility()
    }

    private fun onLoginFocusChanged(view: View, hasFocus: Boolean) {
        // The field turns red only when it loses focus while an error is showing. Regaining focus,
        // or having no error, resets the tint to the default.
        if (!hasFocus && errorView.visibility == View.VISIBLE) {
            editLogin.supportBackgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color.passport_tint_edittext_error)
        } else {
            editLogin.supportBackgroundTintList = null
        }
    }

    private fun submitTrimmedLogin() {
        // Removes every character up to and including the space from both ends, so "  ivan\n"
        // becomes "ivan".
        val login = editLogin.text.toString().trim { it <= ' ' }
        statefulReporter.reportNextPressed()
        submitLogin(login)
        submitWhenValid = false
    }

    private fun onContinueClick(view: View) {
        onContinueClicked()
    }

    private fun onContinueClicked() {
        // Null (no validation has run yet) and INVALID fall through to else, so Continue then does
        // nothing.
        when ((viewModel.loginInteraction.validationState.value as LoginValidationInteractor.ValidateLoginContainer?)?.result) {
            LoginValidationInteractor.ValidationResult.PROGRESS -> {
                submitWhenValid = true
            }
            LoginValidationInteractor.ValidationResult.VALID -> {
                submitTrimmedLogin()
            }
            // Starts a fresh validation with the flag set, so a VALID answer submits without a
            // second press.
            LoginValidationInteractor.ValidationResult.INDETERMINATE -> {
                submitWhenValid = true
                sendLoginToViewModel()
            }
            else -> {}
        }
    }

    private fun sendLoginToViewModel() {
        // Validation receives the current track together with the stripped text.
        viewModel.loginInteraction.validateLogin(currentTrack, Strings.strip(editLogin.text.toString()))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.chooseLoginLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton.setOnClickListener { view1: View -> onContinueClick(view1) }
        editLogin = view.findViewById(R.id.edit_login)
        editLogin.addTextChangedListener(EditableTextWatcher { editable: Editable ->
            onLoginTextChanged(editable)
        })
        // The IME Done action takes the same path as the Continue button.
        editLogin.setOnEditorActionListener(ImeDoneActionListener {
            postViewActions(editLogin)
            onContinueClicked()
        })
        // An empty ColorDrawable draws nothing, but its bounds of 48dp by 1px take up space at the
        // end of the field.
        val endDrawable: Drawable = ColorDrawable()
        endDrawable.setBounds(0, 0, ViewUtils.dpToPx(requireContext(), 48), 1)
        TextViewCompat.setCompoundDrawablesRelative(editLogin, null, null, endDrawable, null)
        // The watchers are bound before the saved login is restored below, so restoring it also
        // starts a validation.
        loginEditHelper.bind(editLogin)

        indicatorLoginValidation = view.findViewById(R.id.indicator_login_validation)

        recyclerSuggestions = view.findViewById(R.id.recycler_login_suggestions)
        recyclerSuggestions.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recyclerSuggestions.adapter = suggestionsAdapter
        suggestionsAdapter.setItems(currentTrack.suggestions)

        // With no suggestions, the list is removed from the layout entirely.
        if (currentTrack.suggestions.isEmpty()) {
            recyclerSuggestions.visibility = View.GONE
        }

        val currentLogin = currentTrack.currentLogin
        if (!TextUtils.isEmpty(currentLogin)) {
            editLogin.setText(currentLogin)
        }

        showErrorWithText(editLogin, messageView)

        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed, not
        // the fragment.
        viewModel.loginInteraction.validationState.observe(viewLifecycleOwner) { container: LoginValidationInteractor.ValidateLoginContainer ->
            onValidationStateChanged(container)
        }
        editLogin.onFocusChangeListener = View.OnFocusChangeListener { view1: View, hasFocus: Boolean ->
            onLoginFocusChanged(view1, hasFocus)
        }
    }


    /**
     * Implemented by the view model so that the fragment can reach its validation interactor.
     */
    interface ChooseLoginViewModelHolder {
        val loginInteraction: LoginValidationInteractor
    }

    /**
     * Implemented by the track to supply the prefilled login and the suggestion chips.
     */
    interface LoginSuggestionsProvider {
        val currentLogin: String?
        val suggestions: List<String?>
    }
}
