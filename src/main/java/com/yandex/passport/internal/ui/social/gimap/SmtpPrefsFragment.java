/*
 * SMTP step of the gimap server settings flow. It reuses the shared server-prefs form, relabels it
 * for SMTP with port 465, and additionally shows and validates an email field. The form starts
 * from the stored properties' server settings. Signing in first writes the entered email and form
 * settings into the shared properties, then passes the result to the interaction's authenticate.
 */
package com.yandex.passport.internal.ui.social.gimap;

import android.os.Bundle;
import android.view.View;

import com.yandex.passport.R;
import com.yandex.passport.common.util.StringUtilsKt;

public class SmtpPrefsFragment extends BaseGimapServerPrefsFragment {

    public static final String TAG = SmtpPrefsFragment.class.getSimpleName();

    private String getEnteredText() {
        // Trims the input and turns an empty result into null, so blank or whitespace-only input
        // reaches isValidEmail as null and is rejected.
        return StringUtilsKt.nullIfEmpty(emailInputField.getEditText().getText().toString().trim());
    }

    public static SmtpPrefsFragment newInstance() {
        SmtpPrefsFragment smtpPrefsFragment = new SmtpPrefsFragment();
        Bundle args = new Bundle();
        // An empty Bundle is set because onActivityCreated requires non-null arguments.
        smtpPrefsFragment.setArguments(args);
        return smtpPrefsFragment;
    }

    @Override
    protected void initViews(View view) {
        // Steps
        setTextRes(view, R.id.gimap_server_prefs_step_text, R.string.passport_gimap_server_prefs_smtp_step_text);
        setTextRes(view, R.id.gimap_server_prefs_title, R.string.passport_gimap_server_prefs_smtp_title);
        setHintRes(view, R.id.gimap_edit_host, R.string.passport_gimap_server_prefs_smtp_host_hint);
        setTextAndHint(view, R.id.gimap_input_port, String.valueOf(465));
        setHintRes(view, R.id.gimap_edit_login, R.string.passport_gimap_server_prefs_smtp_login_hint);
        setHintRes(view, R.id.gimap_edit_password, R.string.passport_gimap_server_prefs_smtp_pass_hint);
        view.findViewById(R.id.gimap_email_title).setVisibility(View.VISIBLE);
        emailInputField.setVisibility(View.VISIBLE);
        signInButton.setText(R.string.passport_login);
    }

    @Override
    protected void fillFields(GimapProperties properties) {
        super.fillFields(properties);
        // The email field is filled after the base fields, from the same properties object.
        emailInputField.getEditText().setText(properties.getEmail());
    }

    @Override
    GimapServerSettings buildFormData(GimapProperties stored) {
        return stored.getServerSettings();
    }

    @Override
    protected boolean isFormValid() {
        // Both the base form checks and a non-blank address with text on each side of an '@' must
        // pass.
        return super.isFormValid()
                && isValidEmail(getEnteredText());
    }

    /**
     * collectProperties stores the on-screen email and settings in the view model before
     * authentication, and the updated properties are what gets authenticated.
     */
    @Override
    protected void onSignInClick(View v) {
        ((GimapServerPrefsViewModel) viewModel).interaction.authenticate(collectProperties());
    }

    @Override
    protected GimapProperties updateProperties(GimapProperties properties) {
        // The email is the trimmed field value, null when blank, and the settings come from
        // collectForm.
        return properties.withEmailAndSettings(getEnteredText(), collectForm());
    }
}
