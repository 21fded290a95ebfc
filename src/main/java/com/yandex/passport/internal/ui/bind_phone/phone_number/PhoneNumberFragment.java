/*
 * Screen for entering the phone number to bind, built on the shared phone-number fragment.
 * newInstance copies the bind track into the arguments bundle. createViewModel captures the event
 * reporter, and when the base class signals a ready number, onPhoneNumberReady records it on the
 * track and starts binding. Codes meaning the phone is already confirmed, or the session is no
 * longer valid, are routed to their own screens.
 */
package com.yandex.passport.internal.ui.bind_phone.phone_number;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.PhoneReloginEvent;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.common.BasePhoneNumberFragment;

public class PhoneNumberFragment extends BasePhoneNumberFragment<BindPhoneNumberViewModel, BindPhoneTrack> {
    public static final String TAG2 = PhoneNumberFragment.class.getCanonicalName();
    /**
     * Assigned in createViewModel; onPhoneNumberReady and handleError read it, so they depend on
     * createViewModel having run first.
     */
    private AnalyticsReporter eventReporter4;

    public static PhoneNumberFragment newInstance(BindPhoneTrack bindPhoneTrack) {
        PhoneNumberFragment phoneNumberFragment = new PhoneNumberFragment();
        Bundle bundle = new Bundle();
        bundle.putAll(bindPhoneTrack.toBundle());
        phoneNumberFragment.I1(bundle);
        return phoneNumberFragment;
    }

    @Override
    protected void onPhoneNumberReady() {
        this.eventReporter4.reportEmptyEventE();
        String phoneNumber = this.phoneNumberInput.getText().toString();
        // The returned track replaces the field, so later routing in handleError passes the track
        // that carries the entered number.
        this.track = this.track.withPhoneNumber(phoneNumber);
        this.viewModel.startBinding(this.track, phoneNumber);
    }

    @Override
    protected BindPhoneNumberViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        this.eventReporter4 = passportProcessGlobalComponent.getEventReporter();
        return getDomikComponent().newBindPhoneNumberViewModel();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A number preset in the login properties is shown with the cursor at its end. It is
        // locked only when the properties mark it not editable; with no preset number the input is
        // left untouched.
        if (this.track.getLoginProperties().getPhoneNumber() != null) {
            this.phoneNumberInput.setText(this.track.getLoginProperties().getPhoneNumber());
            EditText editText = this.phoneNumberInput;
            editText.setSelection(editText.getText().length());
            if (!this.track.getLoginProperties().isPhoneNumberEditable()) {
                this.phoneNumberInput.setEnabled(false);
            }
            this.hintRequestSent = true;
            postViewActions(this.phoneNumberInput);
        }
        // 8 is View.GONE, so the unsubscribe checkbox is hidden and takes no layout space, whether
        // or not a number was preset.
        this.unsubscribeCheckBox.setVisibility(8);
    }

    @Override
    protected void handleError(ErrorCode errorCode) {
        String code = errorCode.getCode();
        this.eventReporter4.reportErrorCodeE(code);
        // Both already-confirmed codes go to the phone-confirmed screen and both session codes go
        // to relogin. In each branch the event is reported before routing and the error after. Any
        // other code, including unknown ones, falls through to the base handling.
        if ("phone_secure.bound_and_confirmed".equals(code) || "phone.confirmed".equals(code)) {
            this.statefulReporter.reportEvent(PhoneReloginEvent.phoneConfirmed);
            getDomikComponent().getDomikRouter().routeToPhoneConfirmed(this.track);
            this.statefulReporter.reportError(errorCode);
        } else if ("oauth_token.invalid".equals(code) || "account.not_found".equals(code)) {
            this.statefulReporter.reportEvent(PhoneReloginEvent.relogin);
            getDomikComponent().getDomikRouter().routeToRelogin(this.track);
            this.statefulReporter.reportError(errorCode);
        } else {
            super.handleError(errorCode);
        }
    }

    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.BIND_PHONE_NUMBER;
    }

    @Override
    protected boolean isRetryEnabled() {
        return true;
    }

    /**
     * Always returns true, so every error, whatever its code string, is treated as inline; retry
     * is likewise always enabled.
     */
    @Override
    protected boolean isInlineError(String str) {
        return true;
    }
}
