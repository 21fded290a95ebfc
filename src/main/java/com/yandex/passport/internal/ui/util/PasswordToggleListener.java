/*
 * Click listener that flips a Checkable view and, to match it, shows the password in the given
 * EditText as plain text or masks it.
 */
package com.yandex.passport.internal.ui.util;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

public class PasswordToggleListener implements View.OnClickListener {

    private final EditText pwd2EditText;

    public PasswordToggleListener(EditText pwd2EditText) {
        this.pwd2EditText = pwd2EditText;
    }

    private void setPasswordVisible(Checkable textView, boolean visible) {
        textView.setChecked(visible);
        // The cursor position is read before the transformation swap and restored after it, so the
        // cursor stays where it was.
        int startSelection = pwd2EditText.getSelectionStart();

        if (!textView.isChecked()) {
            pwd2EditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            pwd2EditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        pwd2EditText.setSelection(startSelection);
    }

    @Override
    public void onClick(View v) {
        Checkable textView = (Checkable) v;
        // The new state is the opposite of the current one: checked means visible through
        // HideReturnsTransformationMethod, unchecked means masked.
        setPasswordVisible(textView, !textView.isChecked());
    }
}
