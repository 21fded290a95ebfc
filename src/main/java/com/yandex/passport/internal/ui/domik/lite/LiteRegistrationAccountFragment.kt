/*
 * Shows the lite registration login form, checks the entered login and hands it to the view model,
 * which starts the SMS entry. The view model's fakeAccountResult feeds back into an
 * account-not-found error. The layout comes from the design provider, and views are bound in
 * onViewCreated before any listener is attached. submitLogin builds a new AuthTrack from the
 * current track and the typed login.
 */
package com.yandex.passport.internal.ui.domik.lite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import com.yandex.passport.R
import com.yandex.passport.internal.analytics.DomikStatefulReporter
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent
import com.yandex.passport.internal.ui.ErrorCode
import com.yandex.passport.internal.ui.domik.AuthTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.util.EditableTextWatcher
import com.yandex.passport.legacy.ViewUtils

/**
 * Lite registration screen: asks for a login and passes it on to the view model.
 */
class LiteRegistrationAccountFragment :
    BaseDomikFragment<LiteRegistrationAccountViewModel, AuthTrack>() {

    /**
     * Both fields are lateinit and set in onViewCreated, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editLogin: EditText
    private lateinit var progressBarCommon: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(domikComponent.domikDesignProvider.getLiteRegistrationLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editLogin = view.findViewById(R.id.edit_login)
        progressBarCommon = view.findViewById(R.id.progress_common)

        ViewUtils.setProgressTint(requireContext(), progressBarCommon, R.color.passport_progress_bar)

        // Each text change re-evaluates whether the error view stays visible.
        editLogin.addTextChangedListener(EditableTextWatcher { updateErrorViewVisibility() })

        // Any emitted track, whatever it contains, ends in the same fixed not-found error code.
        viewModel.fakeAccountResult.observe(viewLifecycleOwner) {
            showAccountNotFound(it)
        }

        nextButton.setOnClickListener { submitLogin() }
        showErrorWithText(editLogin, messageView)
    }

    private fun showAccountNotFound(track: AuthTrack) {
        handleEvent(ErrorCode("fake.account.not_found.login"))
    }

    override fun createViewModel(component: PassportProcessGlobalComponent): LiteRegistrationAccountViewModel {
        return domikComponent.newLiteRegistrationAccountViewModel()
    }

    /**
     * Returns true for every code, so the base fragment treats all errors from this screen as
     * inline.
     */
    override fun isInlineError(errorCode: String): Boolean {
        return true
    }

    override fun getReporterScreen(): DomikStatefulReporter.Screen {
        return DomikStatefulReporter.Screen.LITE_ACCOUNT_REGISTRATION
    }

    /**
     * The next press is reported first, even when the input is then rejected.
     */
    private fun submitLogin() {
        statefulReporter.reportNextPressed()
        val loginText = editLogin.text.toString()

        // isBlank also matches whitespace, so a login of three spaces raises login.empty and
        // nothing is sent.
        if (loginText.isBlank()) {
            handleEvent(ErrorCode("login.empty"))
        } else {
            // The new track keeps the current login properties and properties and adds only the
            // typed login.
            viewModel.sendEnterBySms(
                AuthTrack.create(track.loginProperties)
                    .withLogin(loginText)
                    .withProperties(track.properties)
            )
        }
    }

    companion object {
        @JvmField
        val TAG: String = LiteRegistrationAccountFragment::class.java.canonicalName!!

        fun newInstance(track: AuthTrack): LiteRegistrationAccountFragment {
            // The cast holds because the factory lambda always builds this fragment type.
            return baseNewInstance(track) { LiteRegistrationAccountFragment() } as LiteRegistrationAccountFragment
        }
    }
}
