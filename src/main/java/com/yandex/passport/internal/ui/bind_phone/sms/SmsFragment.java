/*
 * Screen for entering the SMS code sent while binding a phone. newInstance stores the bind track
 * and the phone confirmation AuthResponse in the arguments. Error routing matches the phone number
 * screen but reports ReloginBindEvent values. The code input is locked while loading.
 */
package com.yandex.passport.internal.ui.bind_phone.sms;

import android.os.Bundle;

import com.yandex.passport.internal.analytics.AnalyticsReporter;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.ReloginBindEvent;
import com.yandex.passport.internal.di.component.PassportProcessGlobalComponent;
import com.yandex.passport.internal.network.response.AuthResponse;
import com.yandex.passport.internal.ui.ErrorCode;
import com.yandex.passport.internal.ui.bind_phone.BindPhoneTrack;
import com.yandex.passport.internal.ui.domik.common.BaseDomikFragment;

public class SmsFragment extends BaseDomikFragment<BindPhoneSmsViewModel, BindPhoneTrack> {
    public static final String TAG = SmsFragment.class.getCanonicalName();
    private AnalyticsReporter eventReporter;

    public static SmsFragment newInstance(BindPhoneTrack bindPhoneTrack, AuthResponse authResponse) {
        SmsFragment smsFragment = new SmsFragment();
        Bundle bundle = new Bundle();
        bundle.putAll(bindPhoneTrack.toBundle());
        // Stored under phone_confirmation_result; any reader of the arguments must use this exact
        // key.
        bundle.putParcelable("phone_confirmation_result", authResponse);
        smsFragment.I1(bundle);
        return smsFragment;
    }

    @Override
    protected BindPhoneSmsViewModel createViewModel(PassportProcessGlobalComponent passportProcessGlobalComponent) {
        this.eventReporter = passportProcessGlobalComponent.getEventReporter();
        return getDomikComponent().newBindPhoneSmsViewModel();
    }

    @Override
    protected void handleError(ErrorCode errorCode) {
        String code = errorCode.getCode();
        this.eventReporter.reportErrorCodeE(code);
        // Already-confirmed codes go to the phone-confirmed screen, invalid-session codes go to
        // relogin, and everything else goes to the base handler. The event is reported before
        // routing and the error after.
        if ("phone_secure.bound_and_confirmed".equals(code) || "phone.confirmed".equals(code)) {
            this.statefulReporter.reportEvent(ReloginBindEvent.phoneConfirmed);
            getDomikComponent().getDomikRouter().routeToPhoneConfirmed(this.track);
            this.statefulReporter.reportError(errorCode);
        } else if ("oauth_token.invalid".equals(code) || "account.not_found".equals(code)) {
            this.statefulReporter.reportEvent(ReloginBindEvent.relogin);
            getDomikComponent().getDomikRouter().routeToRelogin(this.track);
            this.statefulReporter.reportError(errorCode);
        } else {
            super.handleError(errorCode);
        }
    }

    @Override
    public void setLoading(boolean z) {
        super.setLoading(z);
        // The code field turns read-only while a request is in flight and editable again when
        // loading ends, so input cannot change mid-request.
        this.codeInput.setEditable(!z);
    }

    @Override
    public DomikStatefulReporter.Screen getReporterScreen() {
        return DomikStatefulReporter.Screen.BIND_PHONE_SMS;
    }
}
