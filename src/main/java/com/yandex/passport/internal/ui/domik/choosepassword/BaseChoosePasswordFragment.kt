/*
 * Gives a password-choosing screen its shared behaviour, leaving subclasses to decide what happens
 * with the password in submitPassword. onViewCreated binds the password field, then connects the
 * next button, the keyboard action and text edits to private handlers. The button and keyboard
 * paths both end in trimAndSubmit, which reports the submit and passes the trimmed text to the
 * subclass. Text edits only refresh the error view's visibility.
 */
package com.yandex.passport.internal.ui.domik.choosepassword

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.yandex.passport.R
import com.yandex.passport.internal.ui.domik.DomikTrack
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment
import com.yandex.passport.internal.ui.domik.base.BaseDomikViewModel
import com.yandex.passport.internal.ui.util.EditableTextWatcher
import com.yandex.passport.internal.ui.util.ImeDoneActionListener
import com.yandex.passport.internal.ui.util.ScreenshotDisabler

abstract class BaseChoosePasswordFragment<V : BaseDomikViewModel, T : DomikTrack> : BaseDomikFragment<V, T>() {
    private lateinit var editPassword: EditText

    /**
     * Receives the already trimmed password; called once for each button press or keyboard action.
     */
    protected abstract fun submitPassword(password: String)

    // Created lazily because the password field only exists once the view is created.
    private val screenshotDisabler by lazy {
        ScreenshotDisabler(editPassword)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(domikComponent.domikDesignProvider.choosePasswordLayout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        editPassword = view.findViewById(R.id.edit_password)

        // A null bundle means the view is created for the first time, so the toggle request is not
        // repeated after recreation.
        if (savedInstanceState == null) {
            view.findViewById<TextInputLayout>(R.id.layout_password).passwordVisibilityToggleRequested(true)
        }

        nextButton.setOnClickListener(this::onButtonClick)
        editPassword.addTextChangedListener(EditableTextWatcher(this::onPasswordTextChanged))
        editPassword.setOnEditorActionListener(ImeDoneActionListener(this::onEditorAction))

        showErrorWithText(editPassword, messageView)

        // Reading screenshotDisabler here forces its lazy creation, which is only valid because
        // editPassword was assigned above.
        c0().lifecycle.a(screenshotDisabler)
    }

    /**
     * Any code containing "password" anywhere, such as "password.weak", counts as inline; all
     * other codes return false.
     */
    override fun isInlineError(errorCode: String): Boolean {
        return errorCode.contains("password")
    }

    private fun onEditorAction() {
        trimAndSubmit()
    }

    private fun onButtonClick(view: View) {
        trimAndSubmit()
    }

    private fun onPasswordTextChanged(editable: Editable) {
        updateErrorViewVisibility()
    }

    private fun trimAndSubmit() {
        // Strips leading and trailing characters at or below the space character, so " abc\t"
        // becomes "abc"; inner spaces are kept.
        val password = editPassword.text.toString().trim { it <= ' ' }
        // The submit is reported before the subclass acts on the password.
        statefulReporter.reportSubmit()
        submitPassword(password)
    }
}
