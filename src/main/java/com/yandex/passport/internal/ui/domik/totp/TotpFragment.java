/*
 * Screen for entering a one-time code during sign-in. The code is submitted from the next button
 * or the keyboard's Done action, both ending in submitCode, which hands the track and the raw
 * input to the view model's TotpInteraction. Every edit refreshes the error view, and three server
 * error codes are marked as inline. The layout comes from the design provider. Each time the
 * screen resumes, the input is focused and the soft keyboard is requested.
 */
package com.yandex.passport.internal.ui.domik.totp;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.BaseDomikFragment;
import com.yandex.passport.internal.ui.util.EditableTextWatcher;

/**
 * Fragment with text input of a totp code
 */
public class TotpFragment extends BaseDomikFragment<TotpViewModel, AuthTrack> {
    public static final String TAG = TotpFragment.class.getCanonicalName();

    /**
     * Bound in onViewCreated, which the fragment lifecycle runs before onResume, where the field
     * is first read.
     */
    private EditText codeInput;

    public TotpFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();

        // Focus is set first because showSoftInput acts on the view that currently holds focus.
        codeInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) x().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The service lookup can return null; in that case the keyboard is simply not requested.
        if (imm != null) {
            imm.showSoftInput(codeInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        codeInput = view.findViewById(R.id.edit_totp);

        nextButton.setOnClickListener(this::onSubmitClicked);
        codeInput.addTextChangedListener(new EditableTextWatcher(this::onCodeChanged));
        codeInput.setOnEditorActionListener(this::onEditorAction);
    }

    /**
     * True for exactly these three codes and false for any other, including null, since equals is
     * called on the literals.
     */
    @Override
    protected boolean isInlineError(String errorCode) {
        return "rfc_otp.invalid".equals(errorCode) ||
                "fake.rfc_otp.captcha.required".equals(errorCode) ||
                "rfc_otp.empty".equals(errorCode);

    }

    /**
     * No local check is made: the text goes to the interactor as typed, empty or not.
     */
    private void submitCode() {
        String totpCode = codeInput.getText().toString();
        viewModel.interactor.startTotp(track, totpCode);
    }

    @Override
    public DomikStatefulReporter.Screen getStatefulScreen() {
        return DomikStatefulReporter.Screen.TOTP;
    }

    private void onSubmitClicked(View view) {
        submitCode();
    }

    private void onCodeChanged(Editable editable) {
        updateErrorViewVisibility();
    }

    /**
     * Only the Done action submits and is consumed; returning false for any other action leaves it
     * to the editor's default handling.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCode();
            return true;
        }
        return false;
    }

    public static TotpFragment newInstance(AuthTrack track) {
        return BaseDomikFragment.createFragment(track, TotpFragment::new);
    }

    /**
     * The layout id varies with the design in use, so every variant must still contain edit_totp
     * for onViewCreated to bind.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        int layoutId = getDomikComponent().getDomikDesignProvider().getTotpLayout();
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    protected TotpViewModel createViewModel(PassportProcessGlobalComponent component) {
        return getDomikComponent().newTotpViewModel();
    }
}
